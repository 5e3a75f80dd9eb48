/*
 * Adds string helpers on Spring's StringUtils: null-or-empty defaults plus generators for business
 * codes, initial passwords and numeric verification codes.
 */
package com.bravara.smartschool.utils;

import java.security.SecureRandom;
import java.util.Random;

/** 扩展StringUtils方法类 */
public abstract class StringUtils extends org.springframework.util.StringUtils {

  private static final String BUSINESSCODE_PREFIX = "SAASTRADE";

  /**
   * @Description 判断String对象是否为null或者""，如果为null，返回指定的一个String，否则返回该对象值
   *
   * @param target 要判断的String对象
   * @param nullValue 当为null,返回的指定的一个String
   *
   * @return 判断过的String类型的值
   */
  public static String nullIf(String target, String nullValue) {
    return null == target || target.isEmpty() ? nullValue : target;
  }

  /**
   * @Description 判断String对象是否为null或者""，如果为null，返回空字符串""，否则返回该对象值
   *
   * @param target 要判断的String对象
   *
   * @return 判断过的String类型的值
   */
  public static String nullIf(String target) {
    return nullIf(target, "");
  }

  /** 创建业务号SAASTRADE+年月日(8位)+4位随机数 */
  public static String createBusinessCode() {
    // The random part runs from 1000 to 1999, so the code ends in four digits that always start
    // with 1.
    return BUSINESSCODE_PREFIX
        + DateUtils.getCurrentDate("yyyyMMdd")
        + (int) (Math.random() * 1000 + 1000);
  }

  /** 创建随机数 */
  public static String createInitPassword(String suffix) {
    Random random = new SecureRandom();
    StringBuilder value = new StringBuilder();
    for (int i = 0; i < 3; i++) {
      int choice = random.nextInt(2) % 2 == 0 ? 65 : 97;
      value.append((char) (choice + random.nextInt(26)));
    }
    // Three letters of random case come first; nextInt(999)+1000 spans 1000 to 1998, and the last
    // three characters keep 000 to 998, e.g. a draw of 42 gives 1042, so aQz plus 042 plus suffix
    // x yields aQz042x.
    String number = random.nextInt(999) + 1000 + "";
    number = number.substring(number.length() - 3, number.length());
    value.append(number);
    value.append(suffix);
    return value.toString();
  }

  /**
   * 创建给定长度为指定位的验证码字符串
   *
   * @param len
   * @return
   */
  public static String createValidCode(int len) {
    // For len 4: max is 9999 and min is 1000, nextInt gives 0 to 9998, and modulo 9000 plus 1000
    // yields 1000 to 9999, always len digits; len must be at least 1.
    int max = (int) Math.pow(10, len) - 1;
    int min = (int) Math.pow(10, len - 1);
    return String.valueOf(
        new SecureRandom().nextInt(max) % (max - min + 1) + min);
  }
}
