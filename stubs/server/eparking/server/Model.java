// Stand-in for the eparking-app backend's records: the shape of eparking-data.json and the in-memory state.
package eparking.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Field names of the state classes are the JSON keys of the app's entities, so Gson writes them as
 * they are; transient fields stay on the server.
 */
final class Model {

    private Model() {
    }

    /** The data file. */
    static class Data {
        City city;
        List<Park> parks;
        List<OtherCar> otherCars;
        Map<String, String> about;
        List<Help> help;
        Update update;
        Pay pay;
        SeedMember member;
    }

    static class City {
        String name;
        int cityCode;
        double latitude;
        double longitude;
    }

    /** Money in fen, times of day in hours, durations in minutes. */
    static class Park {
        String parkId;
        String parkName;
        String address;
        int districtCode;
        double latitude;
        double longitude;
        String contact;
        String contactPhoneNumber;
        int dayBillingPrice;
        int nightBillingPrice;
        int dayBeginTime;
        int dayEndTime;
        int freeDuration;
        int monthCardValue;
        int supportAppointmentFlag;
        int appointmentTimeLength;
        int arriveTimeDeadline;
        String layerMapFile;
        String parkSpacePicture;
        int imageWidth;
        int imageHeight;
        List<Space> spaces;
    }

    /** The id is also the number a driver sees and types. */
    static class Space {
        String id;
        int x;
        int y;
    }

    static class OtherCar {
        String space;
        String plate;
        int startMinutesAgo;
    }

    static class Help {
        String name;
        String title;
        String text;
    }

    static class Update {
        int updateId;
        String softwareVersion;
        String file;
    }

    static class Pay {
        String wechatAppId;
        String wechatPartnerId;
        String alipayAppId;
    }

    static class SeedMember {
        String id;
        String phone;
        int registeredDaysAgo;
        List<String> plates;
        SeedCard card;
        List<SeedOrder> orders;
    }

    static class SeedCard {
        String monthCardId;
        String park;
        String plate;
        int expiresInDays;
        List<SeedRecharge> recharges;
    }

    static class SeedRecharge {
        int daysAgo;
        int months;
    }

    /** type 0 parking, 1 booking; a booking either arrives after arriveAfter or is cancelled after cancelAfter. */
    static class SeedOrder {
        int type;
        String park;
        String space;
        String plate;
        int startMinutesAgo;
        int arriveAfter;
        int cancelAfter;
        int minutes;
        boolean paid;
    }

    // ---------------------------------------------------------------- state

    static class Member {
        String ordinaryMemberId;
        String phoneNumber;
        String registrationTime;
        List<Plate> plates = new ArrayList<Plate>();
    }

    static class Plate {
        String plateNumber;
        int defaultPlateNumberFlag;
        String registrationTime;
        String ordinaryMemberId;
    }

    /**
     * One order. orderTypeCode 0 is parking, 1 a booking. orderStatusCode 0 while it runs, 1 once
     * over. appointmentOrderStatusCode: 0 booked, 6 unlocked, 1 parked, 2 left, 3 cancelled,
     * 4 expired (not there by the latest arrive time).
     */
    static class Order {
        String orderSequence;
        String ordinaryMemberId;
        String plateNumber;
        String parkId;
        String parkName;
        String parkSpaceId;
        String parkSpaceNumber;
        int orderTypeCode;
        int orderStatusCode;
        int appointmentOrderStatusCode;
        int appointmentTypeCode;
        String orderCreateTime;
        String appointmentTime;
        String estimatedArriveTime;
        String latestArriveTime;
        String cancelOrderTime;
        String entranceTime;
        String leaveTime;
        String billingTime;
        String lastPaymentTime;
        int parkDuration;
        int billingDuration;
        int freeParkDuration;
        int receivableMoneyAmount;
        int receivedMoneyAmount;
        String prePaymentSequence;
        transient Park park;

        int owed() {
            return receivableMoneyAmount - receivedMoneyAmount;
        }

        boolean parked() {
            return orderStatusCode == 0 && entranceTime != null;
        }

        /** A booking still holding its space. */
        boolean holding() {
            return orderTypeCode == 1 && orderStatusCode == 0
                    && (appointmentOrderStatusCode == 0 || appointmentOrderStatusCode == 6);
        }
    }

    static class MonthCard {
        String monthCardId;
        String ordinaryMemberId;
        String parkId;
        String plateNumber;
        String expirationTime;
    }

    static class Recharge {
        String monthCardId;
        String paymentSequence;
        int rechargeMoneyAmount;
        String rechargeTime;
        String expirationTimeBefRecharge;
        String expirationTimeAftRecharge;
    }

    /** What a payment would settle: some orders, or a month card bought or recharged up to endTime. */
    static class PrePayment {
        String prePaymentSequence;
        int amount;
        List<Order> orders = new ArrayList<Order>();
        String monthCardId;
        String memberId;
        String parkId;
        String plateNumber;
        String endTime;
        boolean paid;
    }
}
