// Stand-in for androidx.mediarouter's MediaRouter: the routes it is given and the one selected; it discovers none.
package androidx.mediarouter.media;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MediaRouter {
    private final List<RouteInfo> routes;
    private RouteInfo selected;

    public MediaRouter(RouteInfo... routes) {
        this.routes = new ArrayList<>(Arrays.asList(routes));
    }

    public List<RouteInfo> getRoutes() {
        return Collections.unmodifiableList(routes);
    }

    public RouteInfo getSelectedRoute() {
        return selected;
    }

    /**
     * Accepts null and only stores the route, while androidx.mediarouter rejects a null route and
     * tells its callbacks of the change.
     */
    public void selectRoute(RouteInfo route) {
        selected = route;
    }

    public static class RouteInfo {
        private final String name;

        public RouteInfo(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
