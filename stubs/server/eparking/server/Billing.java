// Stand-in for the eparking-app backend's billing services: unpaid orders, pay parameters, month cards, records.
package eparking.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class Billing {

    private final EParkingServer s;
    private final Random random = new Random();

    Billing(EParkingServer s) {
        this.s = s;
    }

    Object handle(String name, JsonObject r) {
        switch (name) {
            case "app_queryOutstandingOrderList":
                return outstanding(s.member(r));
            case "app_payOutstandingOrder":
                return pay(r);
            case "app_monthCardList":
                return cards(s.member(r));
            case "app_parkInfoMonth":
                return monthCardParks(EParkingServer.str(r, "parkId"));
            case "app_monthCardPreRecharge":
                return preRecharge(r);
            case "app_monthCardRechargeList":
                return rechargeList(r);
            case "app_queryOrderDetailList":
                return records(r);
            default:
                return EParkingServer.NONE;
        }
    }

    // ------------------------------------------------------------------ unpaid orders

    /** The member's orders owing money (running ones at their fee so far), one prePaymentSequence for the total. */
    private JsonObject outstanding(Model.Member m) {
        List<Model.Order> owing = new ArrayList<Model.Order>();
        for (Model.Order o : s.ordersOf(m)) {
            if (o.owed() > 0) owing.add(o);
        }
        JsonObject j = new JsonObject();
        JsonArray list = new JsonArray();
        for (Model.Order o : owing) list.add(s.json(o));
        if (!owing.isEmpty()) j.addProperty("prePaymentSequence", s.prePay(m.ordinaryMemberId, owing).prePaymentSequence);
        j.add("dataList", list);
        return j;
    }

    /** Pay parameters only: the payment itself is made (or not) by the payment apps. */
    private JsonObject pay(JsonObject r) {
        Model.PrePayment pp = s.prePayments.get(String.valueOf(EParkingServer.str(r, "prePaymentSequence")));
        Model.Member m = s.memberOrNull(r);
        if (pp == null || pp.paid || pp.amount <= 0 || (m != null && !m.ordinaryMemberId.equals(pp.memberId))) {
            throw EParkingServer.refuse("E0005004");
        }
        return payParams(pp, EParkingServer.str(r, "tradeType"), "E0005004");
    }

    /** "ALIAPP": an Alipay orderInfo string; "APP": the WeChat fields. */
    private JsonObject payParams(Model.PrePayment pp, String tradeType, String refusal) {
        Model.Pay pay = s.data.pay;
        JsonObject j = new JsonObject();
        j.addProperty("prePaymentSequence", pp.prePaymentSequence);
        if ("ALIAPP".equals(tradeType)) {
            String info = "app_id=" + pay.alipayAppId + "&biz_content={\"out_trade_no\":\"" + pp.prePaymentSequence
                    + "\",\"total_amount\":\"" + EParkingServer.yuan(pp.amount) + "\",\"subject\":\"停车缴费\"}"
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + EParkingServer.fmt(s.now()) + "&version=1.0";
            j.addProperty("orderInfo", info + "&sign=" + md5(info));
        } else if ("APP".equals(tradeType)) {
            String prepayId = "wx" + pp.prePaymentSequence + String.format("%08x", random.nextInt());
            String nonce = md5(prepayId + random.nextLong()).substring(0, 32);
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            j.addProperty("appid", pay.wechatAppId);
            j.addProperty("partnerid", pay.wechatPartnerId);
            j.addProperty("prepay_id", prepayId);
            j.addProperty("noncestr", nonce);
            j.addProperty("timestamp", timestamp);
            j.addProperty("paySign", md5("appid=" + pay.wechatAppId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                    + pay.wechatPartnerId + "&prepayid=" + prepayId + "&timestamp=" + timestamp).toUpperCase());
        } else {
            throw EParkingServer.refuse(refusal);
        }
        return j;
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ month cards

    private JsonArray cards(Model.Member m) {
        JsonArray list = new JsonArray();
        LocalDateTime now = s.now();
        for (Model.MonthCard c : s.cards.values()) {
            if (!m.ordinaryMemberId.equals(c.ordinaryMemberId)) continue;
            Model.Park p = s.parks.get(c.parkId);
            long days = ChronoUnit.DAYS.between(now.toLocalDate(), EParkingServer.parse(c.expirationTime).toLocalDate());
            JsonObject j = new JsonObject();
            j.addProperty("monthCardId", c.monthCardId);
            j.addProperty("ordinaryMemberId", c.ordinaryMemberId);
            j.addProperty("parkId", c.parkId);
            j.addProperty("parkName", p.parkName);
            j.addProperty("plateNumber", c.plateNumber);
            j.addProperty("monthCardValue", p.monthCardValue);
            j.addProperty("expirationTime", c.expirationTime);
            j.addProperty("remainDays", Math.max(0, days));
            list.add(j);
        }
        return list;
    }

    /** Parks selling month cards (monthCardValue, fen a month, above 0). */
    private JsonArray monthCardParks(String parkId) {
        JsonArray list = new JsonArray();
        double[] centre = {s.data.city.latitude, s.data.city.longitude};
        for (Model.Park p : s.parks.values()) {
            if (p.monthCardValue > 0 && (parkId == null || parkId.equals(p.parkId))) list.add(s.parking.parkJson(p, centre));
        }
        return list;
    }

    /**
     * Buying (parkId, plateNumber) or recharging (monthCardId) from startTime to endTime: the amount
     * must be the park's month price times the months between them. Answers pay parameters; the
     * card changes only once paid.
     */
    private JsonObject preRecharge(JsonObject r) {
        LocalDateTime start = EParkingServer.parse(EParkingServer.str(r, "startTime"));
        LocalDateTime end = EParkingServer.parse(EParkingServer.str(r, "endTime"));
        Model.PrePayment pp = new Model.PrePayment();
        Model.Park p;
        String cardId = EParkingServer.str(r, "monthCardId");
        if (cardId != null) {
            Model.MonthCard c = s.cards.get(cardId);
            if (c == null) throw EParkingServer.refuse("E0005013");
            pp.monthCardId = c.monthCardId;
            pp.memberId = c.ordinaryMemberId;
            pp.plateNumber = c.plateNumber;
            p = s.parks.get(c.parkId);
        } else {
            Model.Member m = s.member(r);
            pp.memberId = m.ordinaryMemberId;
            pp.plateNumber = EParkingServer.str(r, "plateNumber");
            p = s.parks.get(String.valueOf(EParkingServer.str(r, "parkId")));
            if (p == null || p.monthCardValue <= 0 || !Accounts.owns(m, pp.plateNumber)) throw EParkingServer.refuse("E0005013");
        }
        int months = 0;
        while (start != null && end != null && months < 120 && !start.plusMonths(months + 1).isAfter(end.plusDays(1))) months++;
        pp.amount = EParkingServer.num(r, "rechargeMoneyAmount", -1);
        if (months < 1 || pp.amount != p.monthCardValue * months) throw EParkingServer.refuse("E0005013");
        pp.parkId = p.parkId;
        pp.endTime = EParkingServer.fmt(end);
        pp.prePaymentSequence = s.nextId("PAY");
        JsonObject j = payParams(pp, EParkingServer.str(r, "tradeType"), "E0005013");
        s.prePayments.put(pp.prePaymentSequence, pp);
        return j;
    }

    /** On payment: the card (a new one when bought) runs to the paid end time, and the recharge is recorded. */
    void applyCard(Model.PrePayment pp, String time) {
        Model.MonthCard c = pp.monthCardId == null ? null : s.cards.get(pp.monthCardId);
        for (Model.MonthCard each : s.cards.values()) {
            if (c == null && each.parkId.equals(pp.parkId) && each.plateNumber.equals(pp.plateNumber)) c = each;
        }
        if (c == null) {
            c = new Model.MonthCard();
            c.monthCardId = s.nextId("C");
            c.ordinaryMemberId = pp.memberId;
            c.parkId = pp.parkId;
            c.plateNumber = pp.plateNumber;
            c.expirationTime = time;
            s.cards.put(c.monthCardId, c);
        }
        Model.Recharge r = new Model.Recharge();
        r.monthCardId = c.monthCardId;
        r.paymentSequence = pp.prePaymentSequence;
        r.rechargeMoneyAmount = pp.amount;
        r.rechargeTime = time;
        r.expirationTimeBefRecharge = c.expirationTime;
        if (pp.endTime.compareTo(c.expirationTime) > 0) c.expirationTime = pp.endTime;
        r.expirationTimeAftRecharge = c.expirationTime;
        s.recharges.add(r);
    }

    // ------------------------------------------------------------------ records

    /** A card's recharges with rechargeTime in [startTime, endTime], newest first, paged. */
    private List<Model.Recharge> rechargeList(JsonObject r) {
        String cardId = EParkingServer.str(r, "monthCardId");
        LocalDateTime from = EParkingServer.parse(EParkingServer.str(r, "startTime"));
        LocalDateTime to = EParkingServer.parseEnd(EParkingServer.str(r, "endTime"));
        List<Model.Recharge> list = new ArrayList<Model.Recharge>();
        for (Model.Recharge each : s.recharges) {
            if (each.monthCardId.equals(cardId) && within(each.rechargeTime, from, to)) list.add(0, each);
        }
        return page(list, r);
    }

    /** The member's orders created in [startTime, endTime], newest first, paged. */
    private List<Model.Order> records(JsonObject r) {
        Model.Member m = s.member(r);
        LocalDateTime from = EParkingServer.parse(EParkingServer.str(r, "startTime"));
        LocalDateTime to = EParkingServer.parseEnd(EParkingServer.str(r, "endTime"));
        List<Model.Order> list = new ArrayList<Model.Order>();
        for (Model.Order o : s.ordersOf(m)) {
            if (within(o.orderCreateTime, from, to)) list.add(o);
        }
        return page(list, r);
    }

    private static boolean within(String time, LocalDateTime from, LocalDateTime to) {
        LocalDateTime t = EParkingServer.parse(time);
        return (from == null || !t.isBefore(from)) && (to == null || !t.isAfter(to));
    }

    /** pageNum from 1, pageSize 20 when not given. */
    private static <T> List<T> page(List<T> list, JsonObject r) {
        int num = Math.max(1, EParkingServer.num(r, "pageNum", 1));
        int size = EParkingServer.num(r, "pageSize", 20);
        if (size <= 0) size = 20;
        int from = Math.min(list.size(), (num - 1) * size);
        return new ArrayList<T>(list.subList(from, Math.min(list.size(), from + size)));
    }
}
