/*
 * The mapper that DataBindingUtil creates by this name. The data binding compiler would generate
 * it into the app; with no compiler it is written here, and it hands on to the app's own mapper.
 */
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.uni.android.DataBinderMapperImpl());
    }
}
