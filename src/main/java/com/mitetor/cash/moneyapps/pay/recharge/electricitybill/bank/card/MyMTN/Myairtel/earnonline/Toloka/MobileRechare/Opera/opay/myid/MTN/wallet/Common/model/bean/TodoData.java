/*
 * Turns fixed JSON text into typed response objects with Gson, one static method per response
 * kind, each returning a BaseRsp wrapper whose result holds the type named in its signature. Each
 * method builds its JSON from string literals, makes its own Gson and TypeToken, and parses, so
 * the methods share no state and can be called in any order or repeatedly. Every call parses again
 * and returns new objects, so a caller that changes a returned bean does not affect later calls.
 * Every payload carries code 1200 and msg "success" at the top level, so callers that check these
 * fields get the same values from every method.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.BaseRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.BizRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.ControlRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.CountriesRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.EnsurePayRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.LinkRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.OperatorsRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.OrderDetailRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.OrderRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.PlatformRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.PreOrderRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.UniqueIdRsp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * Holds only static methods and no instance fields, so nothing here depends on an instance being
 * created or serialized.
 */
public class TodoData implements Serializable {
    /**
     * Returns a three-entry country list whose showOrder values appear in the text as 3, 2, 1.
     * Gson keeps array order as written, so a caller sorting ascending by showOrder moves the last
     * entry (NG, 1) first and the first entry (GH, 3) last. The countryName and currencySymbol
     * values hold non-ASCII characters that must survive the source file encoding intact for the
     * parsed strings to match.
     */
    public static BaseRsp<CountriesRsp[]> loadDataCountriesTodo() {
        // language=JSON
        String todo = "{\n" +
                "  \"code\": 1200,\n" +
                "  \"msg\": \"success\",\n" +
                "  \"result\": [\n" +
                "      {\n" +
                "          \"countryCode\": \"GH\",\n" +
                "          \"currencyCode\": \"GHS\",\n" +
                "          \"countryName\": \"加纳\",\n" +
                "          \"currencySymbol\": \"₵\",\n" +
                "          \"mobileCode\": \"233\",\n" +
                "          \"showOrder\": 3,\n" +
                "          \"nationalFlag\": \"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1604486226079&di=7b9d083f4df884c9d77c744795a1e8da&imgtype=0&src=http%3A%2F%2Fwww.yejs.com.cn%2Fadmin%2F_ROOT%2Fupload%2Flitimg%2F7293_1005309855.gif\"\n" +
                "      },\n" +
                "      {\n" +
                "          \"countryCode\": \"KE\",\n" +
                "          \"currencyCode\": \"KES\",\n" +
                "          \"countryName\": \"肯尼亚\",\n" +
                "          \"currencySymbol\": \"K.Sh\",\n" +
                "          \"mobileCode\": \"254\",\n" +
                "          \"showOrder\": 2,\n" +
                "          \"nationalFlag\": \"https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=2143109255,3206745413&fm=26&gp=0.jpg\"\n" +
                "      },\n" +
                "      {\n" +
                "          \"countryCode\": \"NG\",\n" +
                "          \"currencyCode\": \"NGN\",\n" +
                "          \"countryName\": \"尼日利亚\",\n" +
                "          \"currencySymbol\": \"₦\",\n" +
                "          \"mobileCode\": \"234\",\n" +
                "          \"showOrder\": 1,\n" +
                "          \"nationalFlag\": \"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1604486201774&di=5f82fadc36ce2b7a4680dbaa47bb677d&imgtype=0&src=http%3A%2F%2Fimg4.imgtn.bdimg.com%2Fit%2Fu%3D2205274694%2C3150270280%26fm%3D214%26gp%3D0.jpg\"\n" +
                "      }\n" +
                "  ]\n" +
                "}";
        // A fresh Gson per call keeps the method self-contained; no configuration is applied, so
        // default field-name matching and null handling apply.
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the full generic type BaseRsp<CountriesRsp[]> at
        // runtime, which erasure would otherwise lose; with a plain BaseRsp.class, Gson would fill
        // result with its own map and list types instead of CountriesRsp objects.
        Type type = new TypeToken<BaseRsp<CountriesRsp[]>>() {
        }.getType();
        // Gson matches JSON keys to bean fields by name and skips keys with no matching field, so
        // a key misspelled here leaves the bean field unset instead of failing.
        return gson.fromJson(todo, type);
    }

    /**
     * Returns one control object rather than an array, so the TypeToken names ControlRsp without
     * brackets; orderVerifyCode is a JSON boolean, not a string, and needs a boolean-typed field
     * to bind.
     */
    public static BaseRsp<ControlRsp> loadDataControlTodo() {

        // language=JSON
        String todo = "{\n" +
                "  \"code\": 1200,\n" +
                "  \"msg\": \"success\",\n" +
                "  \"result\": {\n" +
                "    \"serviceStatus\": \"ONLINE\",\n" +
                "    \"standbyUrl\": \"\",\n" +
                "    \"orderVerifyCode\":true\n" +
                "  }\n" +
                "}";
        // Built inside the method like every other loader here, so no Gson instance is shared
        // between calls.
        Gson gson = new Gson();

        // The type parameter must match the shape of result: an object here, so ControlRsp,
        // whereas an array would need ControlRsp[].
        Type type = new TypeToken<BaseRsp<ControlRsp>>() {
        }.getType();
        // A malformed edit to the literal above shows up only when this line runs, as a Gson parse
        // exception, not when the code is compiled.
        return gson.fromJson(todo, type);
    }

    /**
     * The result is a bare string, not an object, so the wrapper type is BaseRsp<String>. The
     * 18-digit value is quoted, so it stays text with every digit intact; parsed into a double it
     * could keep only about 15 to 17 significant digits.
     */
    public static BaseRsp<String> loadDataRegisterLocalIdTodo() {

        // language=JSON
        String todo = "{\n" +
                "  \"code\": 1200,\n" +
                "  \"msg\": \"success\",\n" +
                "  \"result\": \"788403743593414656\"\n" +
                "}";
        // Same per-call parse pattern as the other loaders; the returned BaseRsp is new on each
        // call.
        Gson gson = new Gson();

        // BaseRsp<String> tells Gson to read result as a plain string instead of a nested object.
        Type type = new TypeToken<BaseRsp<String>>() {
        }.getType();
        return gson.fromJson(todo, type);
    }

    /**
     * Returns four entries that all share countryCode GH, channelCode CAC and showOrder 1,
     * differing only in bizType. Sorting by showOrder therefore ties all four; a stable sort such
     * as Arrays.sort on objects keeps the text order m_topup, data_topup, elec_topup, tv_topup.
     */
    public static BaseRsp<BizRsp[]> loadDataBizTodo() {

        // language=json
        String todo = "{\n" +
                "  \"code\": 1200,\n" +
                "  \"msg\": \"success\",\n" +
                "  \"result\": [\n" +
                "      {\n" +
                "          \"countryCode\": \"GH\",\n" +
                "          \"channelCode\": \"CAC\",\n" +
                "          \"bizType\": \"m_topup\",\n" +
                "          \"showOrder\": 1,\n" +
                "          \"iconUrl\": \"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1604486226079&di=7b9d083f4df884c9d77c744795a1e8da&imgtype=0&src=http%3A%2F%2Fwww.yejs.com.cn%2Fadmin%2F_ROOT%2Fupload%2Flitimg%2F7293_1005309855.gif\"\n" +
                "      },\n" +
                "      {\n" +
                "          \"countryCode\": \"GH\",\n" +
                "          \"channelCode\": \"CAC\",\n" +
                "          \"bizType\": \"data_topup\",\n" +
                "          \"showOrder\": 1,\n" +
                "          \"iconUrl\": \"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1604486226079&di=7b9d083f4df884c9d77c744795a1e8da&imgtype=0&src=http%3A%2F%2Fwww.yejs.com.cn%2Fadmin%2F_ROOT%2Fupload%2Flitimg%2F7293_1005309855.gif\"\n" +
                "      },\n" +
                "      {\n" +
                "          \"countryCode\": \"GH\",\n" +
                "          \"channelCode\": \"CAC\",\n" +
                "          \"bizType\": \"elec_topup\",\n" +
                "          \"showOrder\": 1,\n" +
                "          \"iconUrl\": \"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1604486226079&di=7b9d083f4df884c9d77c744795a1e8da&imgtype=0&src=http%3A%2F%2Fwww.yejs.com.cn%2Fadmin%2F_ROOT%2Fupload%2Flitimg%2F7293_1005309855.gif\"\n" +
                "      },\n" +
                "      {\n" +
                "          \"countryCode\": \"GH\",\n" +
                "          \"channelCode\": \"CAC\",\n" +
                "          \"bizType\": \"tv_topup\",\n" +
                "          \"showOrder\": 1,\n" +
                "          \"iconUrl\": \"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1604486226079&di=7b9d083f4df884c9d77c744795a1e8da&imgtype=0&src=http%3A%2F%2Fwww.yejs.com.cn%2Fadmin%2F_ROOT%2Fupload%2Flitimg%2F7293_1005309855.gif\"\n" +
                "      }\n" +
                "  ]\n" +
                "}";
        // Parses the four-entry array above into a new BizRsp array on each call.
        Gson gson = new Gson();

        // The array brackets in BizRsp[] match the JSON array under result; without them Gson
        // would expect a single object and fail on the opening bracket.
        Type type = new TypeToken<BaseRsp<BizRsp[]>>() {
        }.getType();
        return gson.fromJson(todo, type);
    }

    /**
     * Returns three link entries that differ only in resPos, POS001 to POS003, and all carry
     * showOrder 1. The imgUrl values contain percent-encoded sequences that Gson copies as
     * written; it does not URL-decode strings.
     */
    public static BaseRsp<LinkRsp[]> loadDataLinkTodo() {
        // language=json
        String todo = "{\n" +
                "  \"code\": 1200,\n" +
                "  \"msg\": \"success\",\n" +
                "  \"result\": [\n" +
                "      {\n" +
                "          \"name\": \"baidu\",\n" +
                "          \"desc\": \"baidu\",\n" +
                "          \"imgUrl\": \"https://image.baidu.com/search/down?tn=download&word=download&ie=utf8&fr=detail&url=https%3A%2F%2Fgimg2.baidu.com%2Fimage_search%2Fsrc%3Dhttp%253A%252F%252Finews.gtimg.com%252Fnewsapp_match%252F0%252F9107077012%252F0.jpg%26refer%3Dhttp%253A%252F%252Finews.gtimg.com%26app%3D2002%26size%3Df9999%2C10000%26q%3Da80%26n%3D0%26g%3D0n%26fmt%3Djpeg%3Fsec%3D1631438718%26t%3D2de4b1eb2e492391f505b2ef75b20901&thumburl=https%3A%2F%2Fimg0.baidu.com%2Fit%2Fu%3D645035371%2C387082517%26fm%3D26%26fmt%3Dauto%26gp%3D0.jpg\",\n" +
                "          \"dest\": \"http://www.baidu.com\",\n" +
                "          \"resType\": \"icon\",\n" +
                "          \"resPos\": \"POS001\",\n" +
                "          \"showOrder\": 1\n" +
                "      },\n" +
                "{\n" +
                "          \"name\": \"baidu\",\n" +
                "          \"desc\": \"baidu\",\n" +
                "          \"imgUrl\": \"https://image.baidu.com/search/down?tn=download&word=download&ie=utf8&fr=detail&url=https%3A%2F%2Fgimg2.baidu.com%2Fimage_search%2Fsrc%3Dhttp%253A%252F%252Finews.gtimg.com%252Fnewsapp_match%252F0%252F9107077012%252F0.jpg%26refer%3Dhttp%253A%252F%252Finews.gtimg.com%26app%3D2002%26size%3Df9999%2C10000%26q%3Da80%26n%3D0%26g%3D0n%26fmt%3Djpeg%3Fsec%3D1631438718%26t%3D2de4b1eb2e492391f505b2ef75b20901&thumburl=https%3A%2F%2Fimg0.baidu.com%2Fit%2Fu%3D645035371%2C387082517%26fm%3D26%26fmt%3Dauto%26gp%3D0.jpg\",\n" +
                "          \"dest\": \"http://www.baidu.com\",\n" +
                "          \"resType\": \"icon\",\n" +
                "          \"resPos\": \"POS002\",\n" +
                "          \"showOrder\": 1\n" +
                "      },\n" +
                "{\n" +
                "          \"name\": \"baidu\",\n" +
                "          \"desc\": \"baidu\",\n" +
                "          \"imgUrl\": \"https://image.baidu.com/search/down?tn=download&word=download&ie=utf8&fr=detail&url=https%3A%2F%2Fgimg2.baidu.com%2Fimage_search%2Fsrc%3Dhttp%253A%252F%252Finews.gtimg.com%252Fnewsapp_match%252F0%252F9107077012%252F0.jpg%26refer%3Dhttp%253A%252F%252Finews.gtimg.com%26app%3D2002%26size%3Df9999%2C10000%26q%3Da80%26n%3D0%26g%3D0n%26fmt%3Djpeg%3Fsec%3D1631438718%26t%3D2de4b1eb2e492391f505b2ef75b20901&thumburl=https%3A%2F%2Fimg0.baidu.com%2Fit%2Fu%3D645035371%2C387082517%26fm%3D26%26fmt%3Dauto%26gp%3D0.jpg\",\n" +
                "          \"dest\": \"http://www.baidu.com\",\n" +
                "          \"resType\": \"icon\",\n" +
                "          \"resPos\": \"POS003\",\n" +
                "          \"showOrder\": 1\n" +
                "      }\n" +
                "  ]\n" +
                "}";
        // New Gson instance, not shared with the other loaders.
        Gson gson = new Gson();

        // LinkRsp[] matches the three-element array under result.
        Type type = new TypeToken<BaseRsp<LinkRsp[]>>() {
        }.getType();
        return gson.fromJson(todo, type);
    }

    /**
     * Returns one operator whose canCustomize flag is true with minAmount 50 and maxAmount 5000 as
     * JSON numbers, alongside a six-entry goods array. price and sellPrice are quoted, so "50.00"
     * keeps its two decimals when bound to a string field; for the first item the gap between them
     * is 50.00 minus 49.96, or 0.04. The last two goods omit activityId and discountInfo, and Gson
     * leaves absent fields at whatever value the bean sets on construction.
     */
    public static BaseRsp<OperatorsRsp[]> loadDataOperatorsTodo() {

        // language=json
        String todo = "{\n" +
                "  \"code\": 1200,\n" +
                "  \"msg\": \"success\",\n" +
                "  \"result\": [\n" +
                "    {\n" +
                "      \"name\": \"Globacom\",\n" +
                "      \"code\": \"Globacom\",\n" +
                "      \"canCustomize\": true,\n" +
                "      \"minAmount\": 50,\n" +
                "      \"maxAmount\": 5000,\n" +
                "      \"goods\": [{\n" +
                "                \"id\": \"1\",\n" +
                "                \"name\": \"50\",\n" +
                "                \"unit\": \"\",\n" +
                "                \"order\": 0,\n" +
                "                \"price\": \"50.00\",\n" +
                "                \"sellPrice\": \"49.96\",\n" +
                "                \"currency\": \"NGN\",\n" +
                "\"activityId\":123,\n" +
                "\"discountInfo\":\"15%OFF\"\n" +
                "            },{\n" +
                "                \"id\": \"2\",\n" +
                "                \"name\": \"100\",\n" +
                "                \"unit\": \"\",\n" +
                "                \"order\": 1,\n" +
                "                \"price\": \"100.00\",\n" +
                "                \"sellPrice\": \"99.90\",\n" +
                "                \"currency\": \"NGN\",\n" +
                "\"activityId\":123,\n" +
                "\"discountInfo\":\"20%OFF\"\n" +
                "            },{\n" +
                "                \"id\": \"2\",\n" +
                "                \"name\": \"100\",\n" +
                "                \"unit\": \"\",\n" +
                "                \"order\": 1,\n" +
                "                \"price\": \"100.00\",\n" +
                "                \"sellPrice\": \"99.90\",\n" +
                "                \"currency\": \"NGN\",\n" +
                "\"activityId\":123,\n" +
                "\"discountInfo\":\"20%OFF\"\n" +
                "            },{\n" +
                "                \"id\": \"2\",\n" +
                "                \"name\": \"100\",\n" +
                "                \"unit\": \"\",\n" +
                "                \"order\": 1,\n" +
                "                \"price\": \"100.00\",\n" +
                "                \"sellPrice\": \"99.90\",\n" +
                "                \"currency\": \"NGN\",\n" +
                "\"activityId\":123,\n" +
                "\"discountInfo\":\"20%OFF\"\n" +
                "            },{\n" +
                "                \"id\": \"2\",\n" +
                "                \"name\": \"100\",\n" +
                "                \"unit\": \"\",\n" +
                "                \"order\": 1,\n" +
                "                \"price\": \"100.00\",\n" +
                "                \"sellPrice\": \"99.90\",\n" +
                "                \"currency\": \"NGN\"\n" +
                "            },{\n" +
                "                \"id\": \"2\",\n" +
                "                \"name\": \"100\",\n" +
                "                \"unit\": \"\",\n" +
                "                \"order\": 1,\n" +
                "                \"price\": \"100.00\",\n" +
                "                \"sellPrice\": \"99.90\",\n" +
                "                \"currency\": \"NGN\"\n" +
                "            }\n" +
                "      ]\n" +
                "    }\n" +
                "  ]\n" +
                "}";
        // Each call parses the nested goods array again, so each operator gets its own new goods
        // objects.
        Gson gson = new Gson();

        // The outer array type covers only result; Gson works out the goods element type from the
        // field declared in OperatorsRsp.
        Type type = new TypeToken<BaseRsp<OperatorsRsp[]>>() {
        }.getType();
        // Parsed objects follow the JSON nesting: the BaseRsp holds the OperatorsRsp array, and
        // each operator holds its own goods.
        return gson.fromJson(todo, type);
    }

    /**
     * Returns one object holding a hyphenated uniqueId string and a numeric expireTime of 30; the
     * unit of expireTime is not set here and depends on how callers read it.
     */
    public static BaseRsp<UniqueIdRsp> loadDataUniqueIdTodo() {

        // language=json
        String todo = "{\n" +
                "    \"code\": 1200,\n" +
                "    \"msg\": \"success\",\n" +
                "    \"result\": {\n" +
                "        \"uniqueId\": \"713d57d2-e747-4e3b-a057-75ada7bb097c\",\n" +
                "        \"expireTime\": 30\n" +
                "    }\n" +
                "}";
        // Same isolated Gson setup as the other loaders.
        Gson gson = new Gson();

        Type type = new TypeToken<BaseRsp<UniqueIdRsp>>() {
        }.getType();
        return gson.fromJson(todo, type);
    }

    /**
     * Like loadDataRegisterLocalIdTodo, the result is a quoted 18-digit string read as
     * BaseRsp<String>, so no digits are lost to numeric conversion.
     */
    public static BaseRsp<String> loadDataCreateTodo() {

        // language=json
        String todo = "{\n" +
                "    \"code\": 1200,\n" +
                "    \"msg\": \"success\",\n" +
                "    \"result\": \"805850231658205184\"\n" +
                "}";
        Gson gson = new Gson();

        Type type = new TypeToken<BaseRsp<String>>() {
        }.getType();
        return gson.fromJson(todo, type);
    }

    /**
     * Returns a single pre-order object in which txnId, orderId and expire are all quoted, so they
     * reach the bean as text even though they hold only digits; webUrl is passed through
     * unchanged.
     */
    public static BaseRsp<PreOrderRsp> loadDataPreOrderTodo() {
        // language=json
        String todo = "{\n" +
                "    \"code\": 1200,\n" +
                "    \"msg\": \"success\",\n" +
                "    \"result\":{\n" +
                "        \"txnId\":\"11234\",\n" +
                "        \"orderId\":\"1\",\n" +
                "        \"expire\":\"1590481012\",\n" +
                "        \"webUrl\":\"https://pay.example/checkout\"\n" +
                "    }\n" +
                "}";
        // A fresh Gson per call, like the rest of the class.
        Gson gson = new Gson();

        Type type = new TypeToken<BaseRsp<PreOrderRsp>>() {
        }.getType();
        return gson.fromJson(todo, type);
    }

    /**
     * Returns two platform entries: the first with one payment method, the second with two whose
     * codes are "5" and "1". The paymentMethods arrays are nested inside each entry, so Gson
     * builds them from the element type declared in PlatformRsp.
     */
    public static BaseRsp<PlatformRsp[]> loadDataPlatformTodo() {
        // language=JSON
        String todo = "{\n" +
                "  \"code\": 1200,\n" +
                "  \"msg\": \"success\",\n" +
                "  \"result\": [\n" +
                "      {\n" +
                "          \"id\": \"1\",\n" +
                "          \"code\": \"paynicorn\",\n" +
                "          \"name\": \"paynicorn\",\n" +
                "          \"paymentMethods\": [\n" +
                "              {\n" +
                "                  \"name\": \"Bank Card Or Wallet\",\n" +
                "                  \"code\": \"\"\n" +
                "              }\n" +
                "          ]\n" +
                "      },\n" +
                "      {\n" +
                "          \"id\": \"2\",\n" +
                "          \"code\": \"palmpay\",\n" +
                "          \"name\": \"palmpay\",\n" +
                "          \"paymentMethods\": [\n" +
                "              {\n" +
                "                  \"name\": \"Palmpay Bank Card\",\n" +
                "                  \"code\": \"5\"\n" +
                "              },\n" +
                "              {\n" +
                "                  \"name\": \"Palmpay Wallet\",\n" +
                "                  \"code\": \"1\"\n" +
                "              }\n" +
                "          ]\n" +
                "      }\n" +
                "  ]\n" +
                "}";
        // Parses the literal into a new PlatformRsp array on each call.
        Gson gson = new Gson();
        // PlatformRsp[] matches the top-level array; the nested methods need no entry here.
        Type type = new TypeToken<BaseRsp<PlatformRsp[]>>() {
        }.getType();
        return gson.fromJson(todo, type);
    }

    /**
     * Returns one page of order records with paging fields total 79, size 10, current 3 and pages
     * 8, where 8 is 79 divided by 10 rounded up. The records array holds four entries with
     * orderStatus values "0", "6", "9" and "12" as strings. The empty orders array parses to an
     * empty container rather than null when the matching field is a list or array type.
     */
    public static BaseRsp<OrderRsp> loadDataOrderTodo() {
        // language=JSON
        String todo = "{\n" +
                "    \"code\": 1200,\n" +
                "    \"msg\": \"success\",\n" +
                "    \"result\": {\n" +
                "        \"total\": 79,\n" +
                "        \"size\": 10,\n" +
                "        \"current\": 3,\n" +
                "        \"orders\": [],\n" +
                "        \"searchCount\": true,\n" +
                "        \"pages\": 8,\n" +
                "        \"records\":[\n" +
                "        {\n" +
                "            \"id\": 425179016123203584,\n" +
                "            \"orderNo\": \"20200526163627425179016119009280\",\n" +
                "            \"bizType\": \"m_topup\",\n" +
                "            \"accountId\": 425152436806172673,\n" +
                "            \"countryCode\": \"NG\",\n" +
                "            \"currency\": \"NGN\",\n" +
                "            \"totalMoney\": 100,\n" +
                "            \"realPayMoney\": 99.9,\n" +
                "            \"sellerCode\": \"mobifin\",\n" +
                "            \"orderStatus\": \"0\",\n" +
                "            \"orderTime\": 1633831810,\n" +
                "            \"phoneNumber\": \"111111111\",\n" +
                "            \"benefitNo\": \"45245264\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 425174088080244736,\n" +
                "            \"orderNo\": \"20200526161652425174088067661824\",\n" +
                "            \"bizType\": \"m_topup\",\n" +
                "            \"accountId\": 425152436806172673,\n" +
                "            \"countryCode\": \"NG\",\n" +
                "            \"currency\": \"NGN\",\n" +
                "            \"totalMoney\": 100,\n" +
                "            \"realPayMoney\": 99.9,\n" +
                "            \"sellerCode\": \"mobifin\",\n" +
                "            \"orderStatus\": \"6\",\n" +
                "            \"orderTime\": 1613244610,\n" +
                "            \"phoneNumber\": \"2222222222\",\n" +
                "            \"benefitNo\": \"452452641\"\n" +
                "        },\n" +
                "{\n" +
                "            \"id\": 425179016123203584,\n" +
                "            \"orderNo\": \"20200526163627425179016119009280\",\n" +
                "            \"bizType\": \"m_topup\",\n" +
                "            \"accountId\": 425152436806172673,\n" +
                "            \"countryCode\": \"NG\",\n" +
                "            \"currency\": \"NGN\",\n" +
                "            \"totalMoney\": 100,\n" +
                "            \"realPayMoney\": 99.9,\n" +
                "            \"sellerCode\": \"mobifin\",\n" +
                "            \"orderStatus\": \"9\",\n" +
                "            \"orderTime\": 1612244610,\n" +
                "            \"phoneNumber\": \"33333333\",\n" +
                "            \"benefitNo\": \"45245264\"\n" +
                "        },{\n" +
                "            \"id\": 425179016123203584,\n" +
                "            \"orderNo\": \"20200526163627425179016119009280\",\n" +
                "            \"bizType\": \"m_topup\",\n" +
                "            \"accountId\": 425152436806172673,\n" +
                "            \"countryCode\": \"NG\",\n" +
                "            \"currency\": \"NGN\",\n" +
                "            \"totalMoney\": 100,\n" +
                "            \"realPayMoney\": 99.9,\n" +
                "            \"sellerCode\": \"mobifin\",\n" +
                "            \"orderStatus\": \"12\",\n" +
                "            \"orderTime\": 1610244610,\n" +
                "            \"phoneNumber\": \"33333333\",\n" +
                "            \"benefitNo\": \"45245264\"\n" +
                "        }\n" +
                "    ]}\n" +
                "}";
        // Each call builds and parses independently, so the paged object and its records are new
        // every time.
        Gson gson = new Gson();
        // Only the outer OrderRsp type is named; the record element type comes from OrderRsp's own
        // field declarations.
        Type type = new TypeToken<BaseRsp<OrderRsp>>() {
        }.getType();
        return gson.fromJson(todo, type);
    }

    /**
     * Returns one order with a nested orderRefundVO object, which Gson binds to whatever type
     * OrderDetailRsp declares for that field. The id and accountId values are unquoted 18-digit
     * numbers that fit in a long, whose maximum has 19 digits, while the 32-digit orderNo is
     * quoted because no primitive Java integer type can hold it. Tab characters in the literal sit
     * only between tokens, where JSON allows whitespace.
     */
    public static BaseRsp<OrderDetailRsp> loadDataOrderDetailTodo() {
        // language=JSON
        String todo = "{\n" +
                "    \"code\": 1200,\n" +
                "    \"msg\": \"success\",\n" +
                "    \"result\": {\n" +
                "        \"id\": 425179016123203584,\n" +
                "        \"orderNo\": \"20200526163627425179016119009280\",\n" +
                "        \"bizType\": \"m_topup\",\n" +
                "        \"accountId\": 425152436806172673,\n" +
                "        \"countryCode\": \"NG\",\n" +
                "        \"currency\": \"NGN\",\n" +
                "        \"totalMoney\": 100,\n" +
                "        \"realPayMoney\": 99.9,\n" +
                "        \"sellerCode\": \"mobifin\",\n" +
                "        \"orderStatus\": \"12\",\n" +
                "        \"orderTime\": 1590482187,\n" +
                "        \"phoneNumber\": \"08000000001\",\n" +
                "        \"benefitNo\": \"452452641\",\n" +
                "        \"orderRefundVO\": {\n" +
                "    \t   \t\"applyTime\": 1592373588,\n" +
                "    \t\t\"cardBank\": \"test bank2\",\n" +
                "    \t\t\"cardNo\": \"1253242242424\",\n" +
                "    \t\t\"orderId\": \"722486372584615937\",\n" +
                "    \t\t\"phoneNo\": \"10000000002\",\n" +
                "            \"email\":\"user@mail.example\",\n" +
                "    \t\t\"refundId\": \"722812745828352000\",\n" +
                "    \t\t\"cardHolderName\": \"Test Holder\"\n" +
                "  \t\t}\n" +
                "    }\n" +
                "}";
        // Same per-call Gson as elsewhere; nested objects are created along with the outer one.
        Gson gson = new Gson();
        // The generic type fixes the outer object as OrderDetailRsp, so the nested refund object
        // is typed from that class's field.
        Type type = new TypeToken<BaseRsp<OrderDetailRsp>>() {
        }.getType();
        return gson.fromJson(todo, type);
    }

    /**
     * Parses the same two-platform payload as loadDataPlatformTodo into the same PlatformRsp array
     * type. Each call returns separate objects with equal content, so changing one result does not
     * change the other.
     */
    public static BaseRsp<PlatformRsp[]> loadDataCaptchaTodo() {
        // language=JSON
        String todo = "{\n" +
                "  \"code\": 1200,\n" +
                "  \"msg\": \"success\",\n" +
                "  \"result\": [\n" +
                "      {\n" +
                "          \"id\": \"1\",\n" +
                "          \"code\": \"paynicorn\",\n" +
                "          \"name\": \"paynicorn\",\n" +
                "          \"paymentMethods\": [\n" +
                "              {\n" +
                "                  \"name\": \"Bank Card Or Wallet\",\n" +
                "                  \"code\": \"\"\n" +
                "              }\n" +
                "          ]\n" +
                "      },\n" +
                "      {\n" +
                "          \"id\": \"2\",\n" +
                "          \"code\": \"palmpay\",\n" +
                "          \"name\": \"palmpay\",\n" +
                "          \"paymentMethods\": [\n" +
                "              {\n" +
                "                  \"name\": \"Palmpay Bank Card\",\n" +
                "                  \"code\": \"5\"\n" +
                "              },\n" +
                "              {\n" +
                "                  \"name\": \"Palmpay Wallet\",\n" +
                "                  \"code\": \"1\"\n" +
                "              }\n" +
                "          ]\n" +
                "      }\n" +
                "  ]\n" +
                "}";
        // Separate Gson instance and separate parse, so nothing is shared with
        // loadDataPlatformTodo.
        Gson gson = new Gson();
        Type type = new TypeToken<BaseRsp<PlatformRsp[]>>() {
        }.getType();
        return gson.fromJson(todo, type);
    }

    /**
     * Returns one payment result whose inner "code" of 5 is separate from the outer 1200. Gson
     * binds by nesting, so the outer code goes to BaseRsp and the inner one to EnsurePayRsp
     * without colliding. totalMoney 10.01 and payMoney 10 differ by 0.01. The key isActivity binds
     * only to a field with that exact Java name, because default Gson naming uses field names as
     * written.
     */
    public static BaseRsp<EnsurePayRsp> loadDataEnsurePayTodo() {
        // language=JSON
        String todo = "{\n" +
                "  \"code\": 1200,\n" +
                "  \"msg\": \"success\",\n" +
                "  \"result\": {\n" +
                "    \"code\": 5,\n" +
                "    \"desc\": \"充值成功\",\n" +
                "    \"currency\": \"NGN\",\n" +
                "    \"currencySymbol\": \"₦\",\n" +
                "    \"totalMoney\": 10.01,\n" +
                "    \"payMoney\": 10,\n" +
                "    \"isActivity\": true\n" +
                "  }\n" +
                "}";
        // A fresh Gson here as well, with the same default naming that the isActivity key relies
        // on.
        Gson gson = new Gson();
        Type type = new TypeToken<BaseRsp<EnsurePayRsp>>() {
        }.getType();
        // The returned wrapper is new on each call, and its inner desc string keeps non-ASCII text
        // only if the source encoding preserves it.
        return gson.fromJson(todo, type);
    }
}
