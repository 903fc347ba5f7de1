// Stand-in for the router's group table contract (com.fenratia.drouter): path -> RouteMeta.
package com.fenratia.drouter.core.template;

import com.fenratia.drouter.annotation.modle.RouteMeta;

import java.util.Map;

public interface IRouteGroup {
    void loadInto(Map<String, RouteMeta> atlas);
}
