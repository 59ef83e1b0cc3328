/*
 * Turns text, bytes and digit strings into PDF417 codeword values, appended as chars to a
 * StringBuilder. encodeText walks four text sub-modes (0 upper, 1 lower, 2 mixed, 3 punctuation)
 * using the two alphabets and their reverse index tables, then packs each pair of base-30 values
 * into one codeword. appendBase256 emits a byte-compaction latch and packs six bytes into five
 * base-900 codewords. appendNumeric converts up to 44 digits at a time to base 900. The static
 * block fills the index tables when the class is initialized, before any method runs.
 */
package app.encoding;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class PayloadEncoder {

  // PDF417 text compaction: the mixed sub-mode's characters by code (0 = no character)
  public static final byte[] PRIMARY_ALPHABET = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '&', '\r', '\t', ',', ':',
      '#', '-', '.', '$', '/', '+', '%', '*', '=', '^', 0, ' ', 0, 0, 0};

  // and the punctuation sub-mode's
  public static final byte[] SECONDARY_ALPHABET = {';', '<', '>', '@', '[', '\\', ']', '_', '`', '~', '!', '\r', '\t', ',', ':',
      '\n', '-', '.', '$', '/', '"', '|', '*', '(', ')', '?', '{', '}', '\'', 0};

  /**
   * Reverse lookups from a character below 128 to its code in the matching alphabet; the value is
   * -1 where the character has no code.
   */
  public static final byte[] PRIMARY_INDEX = new byte[128];

  public static final byte[] SECONDARY_INDEX = new byte[128];

  public static final Charset ISO_8859_1 = StandardCharsets.ISO_8859_1;


  static {
    Arrays.fill(PRIMARY_INDEX, (byte) -1); 
    for (int i = 0; i < PRIMARY_ALPHABET.length; i++) {
      byte idx = PRIMARY_ALPHABET[i];
      // Skips the 0 placeholders. Characters present in both alphabets, such as ',' or '.', get an
      // entry in both tables.
      if (idx > 0) { 
        PRIMARY_INDEX[idx] = (byte) i; 
      }
    }

    Arrays.fill(SECONDARY_INDEX, (byte) -1); 
    for (int i = 0; i < SECONDARY_ALPHABET.length; i++) {
      byte idx = SECONDARY_ALPHABET[i];
      if (idx > 0) {
        SECONDARY_INDEX[idx] = (byte) i;
      }
    }
  }

  /**
   * 编码
   * @param msg 字符序列
   * @param start 起始位置
   * @param len   待编码长度
   * @param sb  构建字符缓冲器
   * @param initialMode 初始字符集
   * @return 结束时的字符集
   */
  public static int encodeText(CharSequence msg, int start, int len, StringBuilder sb, int initialMode) {
    // The first character is read before len is checked, so len must be at least 1. Every
    // character must be below 128, because the tables are indexed by it.
    int mode = initialMode;
    StringBuilder tmp = new StringBuilder(len);
    int i = 0;

    while (true) {
      // A latch sets mode and continues without advancing i, so the same character is encoded
      // again in the new sub-mode. A shift (27 in lower mode, or 29 before a punctuation code)
      // leaves mode unchanged for the next character.
      char c = msg.charAt(start + i);
      switch (mode) {
        case 0:    
          if (isUpperOrSpace(c)) {  
            if (c == ' ') {
              tmp.append((char) 26);    
              break;
            }
            tmp.append((char) (c - 'A'));
            break;
          }
          if (isLowerOrSpace(c)) {
            // Example: "Ab" from mode 0 yields 0, then 27 (switch to lower), then 1.
            tmp.append((char) 27); 
            mode = 1;
            continue;
          }
          if (hasPrimaryCode(c)) {
            tmp.append((char) 28);  //字符集转换指示符
            mode = 2;
            continue;
          }
          tmp.append((char) 29);
          tmp.append((char) SECONDARY_INDEX[c]);
          break;
        case 1:    
          if (isLowerOrSpace(c)) {
            if (c != ' ') { 
              // 小写字母
              tmp.append((char) (c - 'a'));
            } else {
              tmp.append((char) 26);   
            }
            break;
          }
          if (isUpperOrSpace(c)) {
            // 27 here shifts for one upper-case letter without leaving lower mode.
            tmp.append((char) 27);  
            tmp.append((char) (c - 'A'));
            break;
          }
          if (hasPrimaryCode(c)) { 
            tmp.append((char) 28);  //字符集转换指示符
            mode = 2;
            continue;
          }
          tmp.append((char) 29); 
          tmp.append((char) SECONDARY_INDEX[c]);
          break;
        case 2:            
          if (hasPrimaryCode(c)) {
            tmp.append((char) PRIMARY_INDEX[c]);
            break;
          }

          if (isUpperOrSpace(c)) { 
            tmp.append((char) 28);   //大写
            mode = 0;
            continue;
          } 
          if (isLowerOrSpace(c)) { // 小写
            tmp.append((char) 27);   //小写
            mode = 1;
            continue;
          }

          // Latch to punctuation (25) when the following character also has a punctuation code;
          // otherwise the character gets the one-character shift 29.
          if (start + i + 1 < len) {
            if (SECONDARY_INDEX[msg.charAt(start + i + 1)] != -1) {
              mode = 3;
              tmp.append((char) 25);
              continue;
            }
          }
          tmp.append((char) 29);
          tmp.append((char) SECONDARY_INDEX[c]);
          break;
        default:
          // A character with no punctuation code latches back to mode 0 (29) and is encoded again
          // there.
          if (SECONDARY_INDEX[c] == -1) {
            tmp.append((char) 29);
            mode = 0;
            continue;
          }
          tmp.append((char) SECONDARY_INDEX[c]);
      }

      if (++i >= len) {
        break;
      }
    }
    
    // 每两个值合并为一个 base 30 码字
    char h = 0;

    // Values are paired as high * 30 + low. Example: "Ab" gives 0, 27, 1, so the first codeword is
    // 27 and the odd last value 1 is padded with 29 to give 59.
    int len1 = tmp.length();
    for (int i1 = 0; i1 < len1; i1++) {
      boolean odd = (i1 % 2) != 0;
      if (odd) {      
        h = (char) ((h * 30) + tmp.charAt(i1));
        sb.append(h);
      } else {
        h = tmp.charAt(i1);
      }
    }

    if ((len1 % 2) != 0) {
      sb.append((char) ((h * 30) + 29));
    }
    // The caller continues from this sub-mode; latches change it, shifts do not.
    return mode;
  }

  public static boolean isLowerOrSpace(char c)  {
    return c ==' ' || (c >= 97 && c <= 122);
  }


  public static boolean isUpperOrSpace(char c)  {
    return c ==' ' || (c >= 65 && c <= 90);
  }

  public static boolean isDigit(char c)  {
    return (c >= 48 && c <= 57);
  }

  public static boolean hasPrimaryCode(char c) {
    return PRIMARY_INDEX[c] != -1;
  }

  /**
   * try to encode using 900 base.
   * @param bytes  data.
   * @param len  the length in the data.
   * @param startMode the current mode; 0 with a single byte selects the shift code.
   * @param sb  accumulate built string buffer.
   * */
  public static void appendBase256(byte[] bytes, int len, int startMode, StringBuilder sb) {
    int idx = 0;
    // A single byte from text mode (startMode 0) uses shift 913. Otherwise the latch is 924 when
    // len is a multiple of 6, else 901.
    if (len != 1 || startMode != 0 ) {
      if (len%6 == 0) {
        sb.append((char)924);
      } else {
        sb.append((char)901);
      }
    } else {
      sb.append((char)913);
    }

    // Each full group of six bytes is a 48-bit number below 900^5, written as five base-900
    // digits, most significant first. Example: bytes 0,0,0,0,1,0 give d = 256 and output
    // 0,0,0,0,256.
    if (len >= 6) {
      char[] enc = new char[5];
      while (idx + 6 <= len) {
        long d = 0;
        for (int i = 0;i < 6;i++) {
          // Masking with 0xff reads each byte as unsigned, 0 to 255.
          d = (d << 8) + (bytes[idx+i]&0xff);
        }

        for (int i = 0;i < 5;i++) {
          enc[i] = (char)(d%900);
          d /= 900;
        }
        for (int i = 4;i >= 0;i--) {
          sb.append(enc[i]);
        }
        idx += 6;
      }
    }

    // Up to five leftover bytes are emitted one codeword each, with their unsigned value.
    for (int i = idx;i < len;i++) {
      sb.append((char)(bytes[i]&0xff));
    }
  }

  /**
   * @param msg
   *          the message
   * @param start
   *          the offset to start encoding
   * @param len
   *          the length
   * @param sb
   *          the output accumulator
   */
  public static void appendNumeric(String msg, int start, int len, StringBuilder sb) {
    // msg must hold only digits in the given range, or the BigInteger constructor throws
    // NumberFormatException.
    int ccnt = 1;
    StringBuilder tmp = new StringBuilder(len / 3 + 1);
    BigInteger num900 = BigInteger.valueOf(900);
    BigInteger zero = BigInteger.valueOf(0);

    for (int i = 0; i < len; i += ccnt) {
      tmp.setLength(0);
      // Chunks hold at most 44 digits; for example, 50 digits are encoded as 44 and then 6.
      ccnt = Math.min(44, len - i);
      // The leading "1" keeps leading zeros: "007" becomes 1007 = 1 * 900 + 107, giving codewords
      // 1 and 107.
      String part = "1" + msg.substring(start + i, start + i + ccnt);
      BigInteger bigint = new BigInteger(part);
      do {
        tmp.append((char) bigint.mod(num900).intValue());
        bigint = bigint.divide(num900);
      } while (!bigint.equals(zero));

      // Remainders come out least significant first, so they are appended in reverse.
      for (int j = tmp.length() - 1; j >= 0; j--) {
        sb.append(tmp.charAt(j));
      }
    }
  }

}
