package androidx.databinding;

/**
 * The app's merged mapper: this module's mapper, which brings in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.hikvision.cloud.DataBinderMapperImpl());
  }
}
