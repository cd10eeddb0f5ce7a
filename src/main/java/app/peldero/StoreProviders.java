package app.peldero;

import androidx.lifecycle.c0_2;
import com.tencent.mmkv.MMKV;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Seven shared provider instances selected by variant. invoke() opens an MMKV store for 0, 1, 3
 * and 4 and builds a new c0_2 for 2, 5 and 6. Nothing is cached here, so each call creates or
 * reopens a value.
 */
public final class StoreProviders extends Lambda implements Function0 {

    public static final StoreProviders mainStore = new StoreProviders(0);
    public static final StoreProviders settingStore = new StoreProviders(1);
    public static final StoreProviders sessionViewModel = new StoreProviders(2);
    public static final StoreProviders mainStoreAlt = new StoreProviders(3);
    public static final StoreProviders serverRawStore = new StoreProviders(4);
    public static final StoreProviders viewModelB = new StoreProviders(5);
    public static final StoreProviders viewModelC = new StoreProviders(6);
    public final int variant;

    public StoreProviders(int i) {
        super(0);
        this.variant = i;
    }

    public MMKV createStore() {
        switch (this.variant) {
            case 0:
                MMKV store = MMKV.k("MAIN");
                return store;
            case 1:
                MMKV store2 = MMKV.k("SETTING");
                return store2;
            // Variants 0 and 3 open the same "MAIN" store, so mainStore and mainStoreAlt read and
            // write the same data.
            case 3:
                MMKV store3 = MMKV.k("MAIN");
                return store3;
            // Reached by variant 4 through invoke(). Any other unlisted variant that calls this
            // directly also gets "SERVER_RAW".
            default:
                MMKV store4 = MMKV.k("SERVER_RAW");
                return store4;
        }
    }

    /**
     * Every branch builds an identical new instance; the variant does not change the result.
     */
    public c0_2 newViewModel() {
        switch (this.variant) {
            case 2:
                c0_2 value = new c0_2();
                return value;
            case 5:
                c0_2 value2 = new c0_2();
                return value2;
            default:
                c0_2 value3 = new c0_2();
                return value3;
        }
    }

    @Override
    public final Object invoke() {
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
