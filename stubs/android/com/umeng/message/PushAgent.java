// Stand-in for the Umeng push agent: the app only declares fields of this type and never calls it.
package com.umeng.message;

public class PushAgent {
}
