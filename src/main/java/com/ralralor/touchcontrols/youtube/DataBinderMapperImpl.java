/*
 * Data-binding mapper that yields no bindings of its own. Both getDataBinder overloads run a tag
 * check and then return null, and getLayoutId looks tags up in an empty map, so it returns 0. The
 * base-adapters mapper is listed as a dependency, so the data-binding library can still reach its
 * bindings.
 */
package com.ralralor.touchcontrols.youtube;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get returns the default 0 for every layout id and the tag checks below never throw.
   */
  private static final SparseIntArray TAG_REQUIRED = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> _mappers =  new ArrayList<DataBinderMapper>(1);
    _mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return _mappers;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (TAG_REQUIRED.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Tags have no entry in the empty map, so this is null and the method returns 0.
    Integer _tmpId = LayoutIdMap.LAYOUT_IDS.get(tag);
    return _tmpId == null ? 0 : _tmpId;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, so it cannot raise an index
    // error.
    if(views == null || views.length == 0) {
      return null;
    }
    if (TAG_REQUIRED.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only id 0 maps to a name; any other id returns null.
    return BrIdNames.NAMES.get(id);
  }

  private static class LayoutIdMap {
    final static HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(0);
  }

  private static class BrIdNames {
    final static SparseArray<String> NAMES = new SparseArray<>(1);
    static {
      NAMES.put(0, "_all");
    }
  }
}
