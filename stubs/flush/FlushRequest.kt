// Stand-in for ByteDance AppLog's FlushRequest (package flush): a request to flush the aggregated
// metrics; the callback receives the entries that were cached.
package flush

import com.bytedance.applog.aggregation.CacheEntry

internal class FlushRequest(val callback: (List<CacheEntry>) -> Unit)
