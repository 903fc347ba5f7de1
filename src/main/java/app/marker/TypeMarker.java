package app.marker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 类型标记
 */
@Target({ElementType.TYPE})
public @interface TypeMarker {
}
