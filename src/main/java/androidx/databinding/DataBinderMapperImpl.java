package androidx.databinding;

/**
 * What the data binding compiler generates in every app: DataBindingUtil does
 * `new androidx.databinding.DataBinderMapperImpl()` in its static initialiser and the runtime does
 * not ship this class. It only registers the app's module mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new evmevex.freevideodownloder.savevideos.DataBinderMapperImpl());
    }
}
