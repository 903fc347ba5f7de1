/*
 * Parses a push message string into a PushResponse and returns its content as T. It passes itself
 * to GsonUtil.parseObject as the target type, with PushResponse as the raw type and T as the type
 * argument.
 */
package org.fenratia.huijian.hd.basemodule.entry.srwebsocket;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;

public class PushResponsePasare<T> implements ParameterizedType {
    private final SRLog log = new SRLog(PushResponsePasare.class.getName(), BaseAppConfigure.LOG_LEVE);

    public T deal(String response) {
        // The returned content is cast to T without a check.
        PushResponse object = GsonUtil.parseObject(response, this);
        return (T)object.getContent();
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Logs at error level every time the type arguments are requested. The type must be read
        // from an anonymous subclass, for example new PushResponsePasare<Foo>(){}, or this method
        // throws.
        log.E("CONNECT_WEBSOCKET..getActualTypeArguments: " + PushResponsePasare.class);
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("missing type parameter");
        }
        return ((ParameterizedType) superclass).getActualTypeArguments();
    }

    @Override
    public Type getRawType() {
        return PushResponse.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
