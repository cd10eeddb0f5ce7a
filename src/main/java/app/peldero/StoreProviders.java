/*
 * Seven shared Function0 instances that each produce either an MMKV store or a new c0_2, chosen by
 * variant.
 */
package app.peldero;

import androidx.lifecycle.c0_2;
import com.tencent.mmkv.MMKV;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreProviders extends Lambda implements Function0 {

    public static final StoreProviders mainStore = new StoreProviders(0);
    public static final StoreProviders settingStore = new StoreProviders(1);
    public static final StoreProviders sessionViewModel = new StoreProviders(2);
    /**
     * mainStoreAlt opens the same "MAIN" ID as mainStore, so the two read and write the same data.
     */
    public static final StoreProviders mainStoreAlt = new StoreProviders(3);
    public static final StoreProviders serverRawStore = new StoreProviders(4);
    public static final StoreProviders viewModelB = new StoreProviders(5);
    public static final StoreProviders viewModelC = new StoreProviders(6);
    public final int variant;

    public StoreProviders(int i) {
        super(0);
        this.variant = i;
    }

    /**
     * invoke calls this only for variants 0, 1, 3 and 4, and the default branch gives SERVER_RAW
     * for 4. MMKV.initialize must have run first, or mmkvWithID throws.
     */
    public MMKV createStore() {
        switch (this.variant) {
            case 0:
                return MMKV.mmkvWithID("MAIN");
            case 1:
                return MMKV.mmkvWithID("SETTING");
            case 3:
                return MMKV.mmkvWithID("MAIN");
            default:
                return MMKV.mmkvWithID("SERVER_RAW");
        }
    }

    /**
     * Every branch builds a fresh c0_2, so each invoke on variant 2, 5 or 6 returns a new
     * instance.
     */
    public c0_2 newViewModel() {
        switch (this.variant) {
            case 2:
                return new c0_2();
            case 5:
                return new c0_2();
            default:
                return new c0_2();
        }
    }

    @Override
    public final Object invoke() {
        // Variants 0, 1, 3 and 4 go to createStore; 2, 5 and the default, which covers 6, go to
        // newViewModel.
        switch (this.variant) {
            case 0:
                return createStore();
            case 1:
                return createStore();
            case 2:
                return newViewModel();
            case 3:
                return createStore();
            case 4:
                return createStore();
            case 5:
                return newViewModel();
            default:
                return newViewModel();
        }
    }
}
