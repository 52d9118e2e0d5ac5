// Stand-in for ByteDance AppLog (com.bytedance.applog): one AppLog instance. The project only
// creates instances; it sends them no events.
package com.bytedance.applog;

public interface IAppLogInstance {
}
