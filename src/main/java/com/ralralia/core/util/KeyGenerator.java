/*
 * Builds IDs from the current time in hex, a dash, and a shared counter in hex, so counter 26
 * gives suffix "1a".
 */
package com.ralralia.core.util;

/**
 * 时间戳生成器，十六进制数表示
 */
public class KeyGenerator
{
  private static long         idCounter;

  public static String getNextID()
  {
    String newid;
    synchronized (KeyGenerator.class)
    {
      idCounter++;
      newid= Long.toHexString(System.currentTimeMillis()) + "-" + Long.toHexString(idCounter);
    }
    return newid;
  }
}
