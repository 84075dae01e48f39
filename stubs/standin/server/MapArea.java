// Stand-in for the app's backend: the workstage map. The workstages with their coordinates,
// kept in memory.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GET map/workStageMap: every workstage as the app's RegionItem reads it, {workStageId,
 * workStageName, latitude, longitude}. Seeded with the two Shanghai workstages of the booking
 * area (same ids and names), which lie about 3 km apart, so that they form one cluster when the
 * map is zoomed out and two when it is zoomed in.
 */
public class MapArea implements Area {

    static class Workstage {
        final int id;
        final String name;
        final double latitude;
        final double longitude;

        Workstage(int id, String name, double latitude, double longitude) {
            this.id = id;
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    private final List<Workstage> workstages = new ArrayList<>();

    public MapArea() {
        workstages.add(new Workstage(1, "静安寺社区", 31.223587, 121.446023));
        workstages.add(new Workstage(2, "徐家汇社区", 31.195546, 121.437501));
    }

    @Override
    public void register(Routes routes, Store store) {
        routes.get("map/workStageMap", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return Reply.ok(regions());
            }
        });
    }

    private synchronized List<Map<String, Object>> regions() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Workstage stage : workstages) {
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("workStageId", stage.id);
            vo.put("workStageName", stage.name);
            vo.put("latitude", stage.latitude);
            vo.put("longitude", stage.longitude);
            list.add(vo);
        }
        return list;
    }
}
