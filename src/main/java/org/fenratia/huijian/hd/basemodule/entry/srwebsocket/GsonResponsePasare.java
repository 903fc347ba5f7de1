/*
 * Parses a JSON response string into a CommonResponse and returns its data as T. The object passes
 * itself to GsonUtil.parseObject as the target type, with CommonResponse as the raw type.
 */
package org.fenratia.huijian.hd.basemodule.entry.srwebsocket;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;

public class GsonResponsePasare<T> implements ParameterizedType {

    private final SRLog log = new SRLog(GsonResponsePasare.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * The cast to T is unchecked. A mismatch surfaces only where the caller uses the result.
     */
    public T deal(String resoponse) {
        CommonResponse response = GsonUtil.parseObject(resoponse, this);
        return (T)response.getData();
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Works only for an anonymous subclass such as new GsonResponsePasare<Foo>(){}, whose
        // generic superclass yields Foo. A plain instance has Object as its superclass and throws
        // here.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("missing type parameter");
        }
        return ((ParameterizedType) superclass).getActualTypeArguments();
    }

    @Override
    public Type getRawType() {
        return CommonResponse.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

}
