package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by name; it hands each layout to the app's module mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dallevan.moude.DataBinderMapperImpl());
  }
}
