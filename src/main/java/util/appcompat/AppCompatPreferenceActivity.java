/*
 * Makes a PreferenceActivity work with AppCompat by sending its lifecycle callbacks, content-view
 * calls, title, theme and menu handling through one AppCompatDelegate. getDelegate() creates that
 * delegate on first use. When AppCompat asks for it, getResources() also wraps the base resources
 * in VectorEnabledTintResources. In onCreate the view factory is installed and the delegate is
 * created before the platform's own creation runs.
 */
package util.appcompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.util.DisplayMetrics;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.VectorEnabledTintResources;

public abstract class AppCompatPreferenceActivity extends PreferenceActivity {

    /**
     * Tint-aware wrapper around the base resources, built once when first needed. It stays null
     * while VectorEnabledTintResources.shouldBeUsed() is false, and every call then gets
     * super.getResources().
     */
    private Resources resources;
    private AppCompatDelegate delegate;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        getDelegate().attachBaseContext(newBase);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public Resources getResources() {
        if (resources == null && VectorEnabledTintResources.shouldBeUsed()) {
            resources = new VectorEnabledTintResources(this, super.getResources());
        }
        return resources == null ? super.getResources() : resources;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (resources != null) {
            // The metrics are read from super.getResources() rather than from the wrapper, so the
            // wrapper is updated from the resources it wraps instead of from itself.
            DisplayMetrics displayMetrics = super.getResources().getDisplayMetrics();
            resources.updateConfiguration(newConfig, displayMetrics);
        }
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        var delegate = getDelegate();
        // The factory must be installed before super.onCreate. That way any layout inflated during
        // the platform's creation already gets AppCompat widgets, and the delegate is ready before
        // the preference screen builds its views.
        delegate.installViewFactory();
        delegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        getDelegate().onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getDelegate().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().setTitle(title);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // There is no super call here: the delegate places the layout in the content area it
        // manages. The other setContentView overloads and addContentView follow the same rule.
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setTheme(@StyleRes int resid) {
        super.setTheme(resid);
        getDelegate().setTheme(resid);
    }

    @NonNull
    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            // The delegate is created by whichever caller comes first, normally attachBaseContext.
            // The null callback means no AppCompatCallback gets action mode events.
            delegate = AppCompatDelegate.create(this, null);
        }
        return delegate;
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @NonNull
    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }
}
