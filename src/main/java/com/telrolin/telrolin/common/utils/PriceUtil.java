/*
 * Formats prices with two decimals and totals goods as unit price times quantity. A null or empty
 * input gives "0" for totals but "0.00" for single prices.
 */
package com.telrolin.telrolin.common.utils;

import com.telrolin.telrolin.common.data.shop.Goods;

import java.text.DecimalFormat;
import java.util.Collection;

public class PriceUtil {

    /**
     * "#0.00" keeps at least one integer digit and exactly two decimals, so 0.5 becomes "0.50".
     * DecimalFormat rounds HALF_EVEN by default.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    public static String getPrieWithZero(double price) {
        if (0 == price) {
            return "0.00";
        } else {
            return decimalFormat.format(price);
        }
    }

    public static String getPrieWithZero(Double price) {
        if (price == null || 0 == price) {
            return "0.00";
        } else {
            return decimalFormat.format(price);
        }
    }

    public static String getTotalPrice(Goods commodity) {
        if (commodity == null) {
            return "0";
        }
        return getPrieWithZero(commodity.getPrice() * commodity.getNum());
    }

    public static String getTotalPrice(Collection<Goods> commodityList) {
        if (commodityList == null || commodityList.isEmpty()) {
            return "0";
        }
        double total = 0;
        // The total is summed in double before a single format call, so rounding happens once on
        // the whole amount.
        for (Goods commodity : commodityList) {
            total += commodity.getPrice() * commodity.getNum();
        }

        return getPrieWithZero(total);
    }
}
