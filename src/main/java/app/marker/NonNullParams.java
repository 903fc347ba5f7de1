package app.marker;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * 表示参数默认都是非空
 */
@ParametersAreNonnullByDefault
interface NonNullParams {
}
