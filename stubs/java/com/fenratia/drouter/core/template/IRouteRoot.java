// Stand-in for the router's root table contract (com.fenratia.drouter): group name -> group table.
package com.fenratia.drouter.core.template;

import java.util.Map;

public interface IRouteRoot {
    void loadInto(Map<String, Class<? extends IRouteGroup>> routes);
}
