package com.privorio.supermusicman;

/**
 * Handler that processes an input byte array into an output byte array.
 */
interface ByteArrayCallback {  void onResult(byte[] input, byte[] output);  }
