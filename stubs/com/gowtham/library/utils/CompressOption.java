// Stand-in for the video trimmer's compression settings; the stand-in trimmer copies without re-encoding.
package com.gowtham.library.utils;

public class CompressOption {
}
