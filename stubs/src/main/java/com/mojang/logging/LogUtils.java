// Stand-in for com.mojang.logging.LogUtils (no registry here serves it); only what this project calls.
package com.mojang.logging;

public class LogUtils {
}
