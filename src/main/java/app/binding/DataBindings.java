/*
 * Holds one HostContext and sixteen observables, each typed by a model class such as Section, Page
 * or Batch and a result type, mostly List<Row>. The constructor sets every field once, and the
 * getters hand back the stored references. No method here combines, transforms or subscribes to
 * the observables.
 */
package app.binding;

import java.util.List;

import app.reactive.Observables;
import app.reactive.HostContext;

import app.model.Item;
import app.model.Section;
import app.model.Trailer;
import app.model.AppContext;
import app.model.Row;
import app.model.Item2;
import app.model.Batch;
import app.model.Page;

public class DataBindings {
    private final HostContext context;
    /**
     * The only observable keyed by Trailer and the only one yielding an Integer; none of the
     * getters below returns it.
     */
    private final Observables.Observable<Trailer, Integer> count;
    private final Observables.Observable<AppContext, List<Row>> appItems;
    private final Observables.Observable<Item2, List<Row>> jItems;
    private final Observables.Observable<app.model.Entry, List<Row>> entryItems;
    private final Observables.Observable<app.model.Entry, List<Row>> entryItems2;
    /**
     * The six Section-to-List<Row> observables share one exact type, so only the constructor's
     * argument order tells them apart; swapping two of them still compiles and silently mixes up
     * the bindings.
     */
    private final Observables.Observable<Section, List<Row>> cItems;
    private final Observables.Observable<Section, List<Row>> cItems2;
    private final Observables.Observable<Section, List<Row>> cItems3;
    private final Observables.Observable<Section, List<Row>> cItems4;
    private final Observables.Observable<Section, List<Row>> cItems5;
    private final Observables.Observable<Section, List<Row>> cItems6;
    private final Observables.Observable<app.model.Envelope2, List<Row>> envelopeItems;
    /**
     * Keyed by Section like the cItems fields, but yields a single Row.Handle.Kind rather than a
     * list of rows.
     */
    private final Observables.Observable<Section, Row.Handle.Kind> handles;
    private final Observables.Observable<Batch, List<Row>> mItems;
    private final Observables.Observable<Item, List<Row>> aItems;
    private final Observables.Observable<Page, List<Row>> pItems;
    /**
     * Copies each argument straight into its field with no checks, so a null argument is stored as
     * null and shows up only when a caller uses that getter's result. Because all fields are
     * final, this is the only place they are set.
     */
    public DataBindings(final HostContext contextParam, final Observables.Observable<Trailer, Integer> countParam, final Observables.Observable<AppContext, List<Row>> appItemsParam, final Observables.Observable<Item2, List<Row>> jItemsParam, final Observables.Observable<app.model.Entry, List<Row>> entryItemsParam, final Observables.Observable<app.model.Entry, List<Row>> entryItems2Param, final Observables.Observable<Section, List<Row>> cItemsParam, final Observables.Observable<Section, List<Row>> cItems2Param, final Observables.Observable<Section, List<Row>> cItems3Param, final Observables.Observable<Section, List<Row>> cItems4Param, final Observables.Observable<Section, List<Row>> cItems5Param, final Observables.Observable<Section, List<Row>> cItems6Param, final Observables.Observable<app.model.Envelope2, List<Row>> envelopeItemsParam, final Observables.Observable<Section, Row.Handle.Kind> handlesParam, final Observables.Observable<Batch, List<Row>> mItemsParam, final Observables.Observable<Item, List<Row>> aItemsParam, final Observables.Observable<Page, List<Row>> pItemsParam) {
        context = contextParam;
        count = countParam;
        appItems = appItemsParam;
        jItems = jItemsParam;
        entryItems = entryItemsParam;
        entryItems2 = entryItems2Param;
        cItems = cItemsParam;
        cItems2 = cItems2Param;
        cItems3 = cItems3Param;
        cItems4 = cItems4Param;
        cItems5 = cItems5Param;
        cItems6 = cItems6Param;
        envelopeItems = envelopeItemsParam;
        handles = handlesParam;
        mItems = mItemsParam;
        aItems = aItemsParam;
        pItems = pItemsParam;
    }
    /**
     * Returns the stored reference itself, so every caller shares the same observable instance
     * passed to the constructor.
     */
    public final Observables.Observable<Section, List<Row>> getCItems2() {
        return this.cItems2;
    }

    public final Observables.Observable<Section, List<Row>> getCItems3() {
        return this.cItems3;
    }

    public final Observables.Observable<Section, List<Row>> getCItems6() {
        return this.cItems6;
    }

    public final Observables.Observable<Section, List<Row>> getCItems4() {
        return this.cItems4;
    }

    public final Observables.Observable<Page, List<Row>> getPItems() {
        return this.pItems;
    }

    public final Observables.Observable<Item, List<Row>> getAItems() {
        return this.aItems;
    }

    /**
     * The host context is returned as given; it is the one field that is not an observable.
     */
    public final HostContext getContext() {
        return this.context;
    }

    public final Observables.Observable<app.model.Entry, List<Row>> getEntryItems() {
        return this.entryItems;
    }

    public final Observables.Observable<app.model.Envelope2, List<Row>> getEnvelopeItems() {
        return this.envelopeItems;
    }

    public final Observables.Observable<Section, List<Row>> getCItems() {
        return this.cItems;
    }

    public final Observables.Observable<Section, List<Row>> getCItems5() {
        return this.cItems5;
    }

    public final Observables.Observable<app.model.Entry, List<Row>> getEntryItems2() {
        return this.entryItems2;
    }

    public final Observables.Observable<Batch, List<Row>> getMItems() {
        return this.mItems;
    }

    /**
     * Returns the Kind-valued observable; callers expecting List<Row> from the other Section
     * getters must not use this one interchangeably.
     */
    public final Observables.Observable<Section, Row.Handle.Kind> getHandles() {
        return this.handles;
    }

    public final Observables.Observable<Item2, List<Row>> getJItems() {
        return this.jItems;
    }

    public final Observables.Observable<AppContext, List<Row>> getAppItems() {
        // Like every getter here, it has no side effects and always returns the same object for
        // the lifetime of this instance.
        return this.appItems;
    }
}
