/*
 * Callable that turns the given map into a parsed result through InitManager's static parser, so
 * the parsing can run on an executor and be awaited.
 */
package ad;

import java.util.Map;
import java.util.concurrent.Callable;

public final class MapResultTask implements Callable<Map> {

  public final InitManager initManager;
  public final Map originalMap;

  public MapResultTask(InitManager initManager, Map map) {
    this.initManager = initManager;
    this.originalMap = map;
  }

  @Override
  public Map call() {
    return InitManager.parseOriginalMapResult(originalMap);
  }
}
