// Stand-in for the lzy okhttputils library: the cache mode a request carries; nothing is cached, every request goes to the network.
package com.lzy.okhttputils.cache;

public enum CacheMode {
    DEFAULT
}
