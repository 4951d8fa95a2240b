// Stand-in for the U8 SDK framework (outside code no registry serves): a small working replacement.
package com.u8.sdk;

/** The channel's parameters; the Dianxin plugin only keeps them. */
public class SDKParams {
}
