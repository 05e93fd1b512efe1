package com.cynerel.zhangyiyan.zhangyiyan.utils;

/**
 * Bank name from the issuer prefix (BIN) of a card number, for the major Chinese banks, and the
 * Luhn check of a card number.
 */
public class BankUtils {

    /** BIN prefix, bank name */
    private static final String[][] BINS = {
            {"622202", "中国工商银行"}, {"622208", "中国工商银行"}, {"621226", "中国工商银行"},
            {"621558", "中国工商银行"}, {"620200", "中国工商银行"}, {"427020", "中国工商银行"},
            {"622848", "中国农业银行"}, {"622845", "中国农业银行"}, {"622846", "中国农业银行"},
            {"622841", "中国农业银行"}, {"621282", "中国农业银行"},
            {"621661", "中国银行"}, {"621660", "中国银行"}, {"621785", "中国银行"},
            {"456351", "中国银行"}, {"601382", "中国银行"}, {"622760", "中国银行"},
            {"621700", "中国建设银行"}, {"622700", "中国建设银行"}, {"436742", "中国建设银行"},
            {"622280", "中国建设银行"}, {"621284", "中国建设银行"},
            {"622260", "交通银行"}, {"622262", "交通银行"}, {"601428", "交通银行"}, {"405512", "交通银行"},
            {"622588", "招商银行"}, {"621483", "招商银行"}, {"622575", "招商银行"}, {"410062", "招商银行"},
            {"621799", "中国邮政储蓄银行"}, {"622188", "中国邮政储蓄银行"}, {"621098", "中国邮政储蓄银行"},
            {"622690", "中信银行"}, {"622696", "中信银行"}, {"433680", "中信银行"},
            {"622660", "中国光大银行"}, {"622666", "中国光大银行"},
            {"622622", "中国民生银行"}, {"415599", "中国民生银行"},
            {"622908", "兴业银行"}, {"622909", "兴业银行"},
            {"622521", "浦发银行"}, {"622518", "浦发银行"},
            {"622630", "华夏银行"}, {"622632", "华夏银行"},
            {"622568", "广发银行"},
            {"622155", "平安银行"}, {"622156", "平安银行"},
    };

    private BankUtils() {
    }

    /**
     * Bank of a card whose first digits (6 or more) are given, or "" when unknown.
     */
    public static String getNameOfBank(String cardPrefix) {
        // A null prefix gives "" like an unknown one.
        if (cardPrefix == null) {
            return "";
        }
        // Spaces are removed so grouped input such as "6222 02..." matches; the first matching row
        // in table order wins.
        String digits = cardPrefix.replace(" ", "");
        for (String[] bin : BINS) {
            if (digits.startsWith(bin[0])) {
                return bin[1];
            }
        }
        return "";
    }

    /**
     * Bank of a full card number, or "" when unknown or when the number fails the check.
     */
    public static String getDetailNameOfBank(String cardNo) {
        // The number is validated first, so a bank is named only for a number that passes the
        // check; getNameOfBank() alone accepts partial prefixes.
        if (!checkBankCard(cardNo)) {
            return "";
        }
        return getNameOfBank(cardNo);
    }

    /**
     * 16 to 19 digits whose last digit is the Luhn check digit.
     */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null) {
            return false;
        }
        String digits = cardNo.replace(" ", "");
        // After removing spaces, only 16 to 19 digits pass; dashes or any other characters fail.
        if (!digits.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        // Luhn check from the rightmost digit: every second digit is doubled, minus 9 when over 9
        // (8 becomes 16, then 7), and the total must be a multiple of 10.
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }
}
