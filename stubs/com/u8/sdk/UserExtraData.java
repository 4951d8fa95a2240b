// Stand-in for the U8 SDK framework (outside code no registry serves): a small working replacement.
package com.u8.sdk;

/** The game's role data; the Dianxin plugin does not read it. */
public class UserExtraData {
}
