// Stand-in for the eparking-app backend's car-park services: parks, spaces, home page, booking, unlocking, registration, finding the car.
package eparking.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class Parking {

    private final EParkingServer s;

    Parking(EParkingServer s) {
        this.s = s;
    }

    Object handle(String name, JsonObject r) {
        switch (name) {
            case "app_parkingInfoList":
                return parkList(r);
            case "app_queryPlateNumberList":
                return spaces(EParkingServer.str(r, "parkId"));
            case "app_homePageInfo":
                return home(r);
            case "app_addAppointmentOrderInfo":
                return book(r);
            case "app_cancellAppointmentPre":
                return cancelFee(booking(r));
            case "app_cancellAppointmentOrderInfo":
                return cancel(booking(r));
            case "app_unlockParking":
                return unlock(booking(r));
            case "app_registrationParking":
                return register(s.member(r), EParkingServer.str(r, "plateNumber"), EParkingServer.str(r, "parkSpaceId"));
            case "app_reverseVehicleRouting":
                return findCar(s.member(r), EParkingServer.str(r, "plateNumber"));
            default:
                return EParkingServer.NONE;
        }
    }

    // ------------------------------------------------------------------ parks

    /** The request's position, or the city centre when it sends none. */
    private double[] position(JsonObject r) {
        try {
            return new double[]{Double.parseDouble(EParkingServer.str(r, "latitude")),
                    Double.parseDouble(EParkingServer.str(r, "longitude"))};
        } catch (RuntimeException e) {
            return new double[]{s.data.city.latitude, s.data.city.longitude};
        }
    }

    /** Nearest first. */
    private List<JsonObject> parkList(JsonObject r) {
        double[] at = position(r);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (Model.Park p : s.parks.values()) list.add(parkJson(p, at));
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(a.get("distince").getAsDouble(), b.get("distince").getAsDouble());
            }
        });
        return list;
    }

    int freeSpaces(Model.Park p) {
        int free = 0;
        for (Model.Space sp : p.spaces) {
            if (s.occupant(sp.id) == null) free++;
        }
        return free;
    }

    /** A park as ParkingEntity: distince in metres, prices in fen, hours 0-23, durations in minutes. */
    JsonObject parkJson(Model.Park p, double[] at) {
        boolean day = EParkingServer.isDay(p, s.now().getHour());
        JsonObject j = new JsonObject();
        j.addProperty("parkId", p.parkId);
        j.addProperty("parkName", p.parkName);
        j.addProperty("address", p.address);
        j.addProperty("latitude", Double.toString(p.latitude));
        j.addProperty("longitude", Double.toString(p.longitude));
        j.addProperty("distince", (double) Math.round(EParkingServer.distance(at[0], at[1], p.latitude, p.longitude)));
        j.addProperty("cityCode", s.data.city.cityCode);
        j.addProperty("districtCode", p.districtCode);
        j.addProperty("contact", p.contact);
        j.addProperty("contactPhoneNumber", p.contactPhoneNumber);
        j.addProperty("dayBeginTime", p.dayBeginTime);
        j.addProperty("dayEndTime", p.dayEndTime);
        j.addProperty("dayBillingPrice", p.dayBillingPrice);
        j.addProperty("nightBeginTime", p.dayEndTime);
        j.addProperty("nightEndTime", p.dayBeginTime);
        j.addProperty("nightBillingPrice", p.nightBillingPrice);
        j.addProperty("freeDuration", p.freeDuration);
        j.addProperty("monthCardValue", p.monthCardValue);
        j.addProperty("supportAppointmentFlag", p.supportAppointmentFlag);
        j.addProperty("appointmentTimeLength", p.appointmentTimeLength);
        j.addProperty("arriveTimeDeadlin", String.valueOf(p.arriveTimeDeadline));
        j.addProperty("parkSpaceNum", p.spaces.size());
        j.addProperty("totalNum", String.valueOf(p.spaces.size()));
        j.addProperty("unOccupyNum", String.valueOf(freeSpaces(p)));
        j.addProperty("price", EParkingServer.yuan(day ? p.dayBillingPrice : p.nightBillingPrice) + "元/小时");
        j.addProperty("billingRuleDesc", "首" + p.freeDuration + "分钟免费；白天(" + p.dayBeginTime + ":00-" + p.dayEndTime
                + ":00)" + EParkingServer.yuan(p.dayBillingPrice) + "元/小时，夜间" + EParkingServer.yuan(p.nightBillingPrice) + "元/小时");
        j.addProperty("parkPictureFile", s.url() + "/files/" + p.layerMapFile);
        j.addProperty("parkTypeCode", 1);
        j.addProperty("vehicleTypeCode", 1);
        return j;
    }

    /** occupyFlag "0" free, "1" parked in or booked. */
    private JsonArray spaces(String parkId) {
        Model.Park p = parkId == null ? null : s.parks.get(parkId);
        if (p == null) throw EParkingServer.refuse("E0005014");
        JsonArray list = new JsonArray();
        for (Model.Space sp : p.spaces) {
            JsonObject j = new JsonObject();
            j.addProperty("parkSpaceId", sp.id);
            j.addProperty("parkId", p.parkId);
            j.addProperty("occupyFlag", s.occupant(sp.id) == null ? "0" : "1");
            list.add(j);
        }
        return list;
    }

    // ------------------------------------------------------------------ home

    private JsonObject home(JsonObject r) {
        JsonObject h = new JsonObject();
        for (Model.Help help : s.data.help) {
            String key = "register".equals(help.name) ? "registHtml" : help.name + "Html";
            h.addProperty(key, s.url() + "/help/" + help.name + ".html");
        }
        h.addProperty("status", "0");
        List<JsonObject> near = parkList(r);
        for (JsonObject park : near) {
            if (park.get("supportAppointmentFlag").getAsInt() == 1) {
                h.add("recommendEntry", park);
                break;
            }
        }
        Model.Member m = EParkingServer.num(r, "loginFlag", 1) == 1 ? s.memberOrNull(r) : null;
        JsonArray reminders = new JsonArray();
        if (m != null) {
            h.addProperty("plateNumber", Accounts.defaultPlate(m) == null ? "" : Accounts.defaultPlate(m));
            for (JsonObject e : reminders(m)) reminders.add(e);
            List<Model.Order> mine = s.ordersOf(m);
            if (!mine.isEmpty()) {
                JsonObject latest = s.json(mine.get(0));
                latest.addProperty("arrearageMoneyAmount", String.valueOf(mine.get(0).owed()));
                h.add("latestOrderEntity", latest);
            }
        }
        h.add("latestEntry", reminders);
        h.addProperty("latestType", reminders.size() == 0 ? "0" : reminders.get(0).getAsJsonObject().get("latestType").getAsString());
        return h;
    }

    /**
     * The member's reminders, the running ones first. latestType as HomeFragment reads it:
     * 1 parked, 2 booked (10 while another car of theirs is parked), 3 cancelled booking owing,
     * 4 booked car parked, 5 booking expired (owing, or in the last day), 6 paid and inside the free
     * minutes, 7 paid and past them, 8 space unlocked, 9 left without paying.
     */
    List<JsonObject> reminders(Model.Member m) {
        LocalDateTime now = s.now();
        boolean carParked = false;
        for (Model.Order o : s.ordersOf(m)) carParked |= o.parked();
        List<JsonObject> running = new ArrayList<JsonObject>();
        List<JsonObject> owing = new ArrayList<JsonObject>();
        for (Model.Order o : s.ordersOf(m)) {
            int type = 0;
            if (o.parked()) {
                LocalDateTime paid = EParkingServer.parse(o.billingTime);
                if (paid != null) type = now.isAfter(paid.plusMinutes(o.park.freeDuration)) ? 7 : 6;
                else type = o.orderTypeCode == 1 ? 4 : 1;
            } else if (o.holding()) {
                type = o.appointmentOrderStatusCode == 6 ? 8 : carParked ? 10 : 2;
            } else if (o.orderTypeCode == 1 && o.appointmentOrderStatusCode == 3 && o.owed() > 0) {
                type = 3;
            } else if (o.orderTypeCode == 1 && o.appointmentOrderStatusCode == 4
                    && (o.owed() > 0 || EParkingServer.parse(o.cancelOrderTime).isAfter(now.minusDays(1)))) {
                type = 5;
            } else if (o.entranceTime != null && o.leaveTime != null && o.owed() > 0) {
                type = 9;
            }
            if (type == 0) continue;
            JsonObject e = s.json(o);
            e.addProperty("latestType", String.valueOf(type));
            (type == 3 || type == 5 || type == 9 ? owing : running).add(e);
        }
        running.addAll(owing);
        return running;
    }

    // ------------------------------------------------------------------ booking

    /** The member's booking named by orderSequence. */
    private Model.Order booking(JsonObject r) {
        Model.Member m = s.member(r);
        String seq = EParkingServer.str(r, "orderSequence");
        for (Model.Order o : s.orders) {
            if (o.orderSequence.equals(seq) && o.orderTypeCode == 1 && m.ordinaryMemberId.equals(o.ordinaryMemberId)) return o;
        }
        throw EParkingServer.refuse("E0005004");
    }

    /** Holds a space (the chosen one, or the first free) for the plate until the latest arrive time. */
    private JsonObject book(JsonObject r) {
        Model.Member m = s.member(r);
        String plate = EParkingServer.str(r, "plateNumber");
        Model.Park p = s.parks.get(String.valueOf(EParkingServer.str(r, "parkId")));
        if (!Accounts.owns(m, plate) || p == null || p.supportAppointmentFlag != 1) throw EParkingServer.refuse("E0005002");
        for (Model.Order o : s.orders) {
            if (plate.equals(o.plateNumber) && (o.parked() || o.holding())) throw EParkingServer.refuse("E0005002");
        }
        LocalDateTime now = s.now();
        LocalDateTime expected = EParkingServer.parse(EParkingServer.str(r, "estimatedArriveTime"));
        if (expected == null) expected = now;
        if (expected.isBefore(now.minusMinutes(1)) || expected.isAfter(now.plusMinutes(p.appointmentTimeLength))) {
            throw EParkingServer.refuse("E0005003");
        }
        String spaceId = EParkingServer.str(r, "parkSpaceId");
        if (spaceId == null) {
            for (Model.Space sp : p.spaces) {
                if (spaceId == null && s.occupant(sp.id) == null) spaceId = sp.id;
            }
            if (spaceId == null) throw EParkingServer.refuse("E0005017");
        } else if (s.parkOfSpace.get(spaceId) != p) {
            throw EParkingServer.refuse("E0005014");
        } else if (s.occupant(spaceId) != null) {
            throw EParkingServer.refuse("E0005001");
        }
        Model.Order o = s.newOrder(m.ordinaryMemberId, plate, p, spaceId, 1, now);
        o.appointmentTypeCode = EParkingServer.num(r, "appointmentTypeCode", 1);
        o.appointmentTime = EParkingServer.fmt(now);
        o.estimatedArriveTime = EParkingServer.fmt(expected);
        o.latestArriveTime = EParkingServer.fmt(expected.plusMinutes(p.arriveTimeDeadline));
        return s.json(o);
    }

    private void checkCancellable(Model.Order o) {
        if (!o.holding() || o.appointmentOrderStatusCode != 0) throw EParkingServer.refuse("E0005004");
    }

    /** What cancelling now would cost: the park's price over the time held. */
    private JsonObject cancelFee(Model.Order o) {
        checkCancellable(o);
        LocalDateTime now = s.now();
        LocalDateTime booked = EParkingServer.parse(o.appointmentTime);
        JsonObject j = s.json(o);
        j.addProperty("cancelAppointmentTime", EParkingServer.fmt(now));
        j.addProperty("billingDuration", EParkingServer.minutes(booked, now));
        j.addProperty("receivableMoneyAmount", EParkingServer.fee(o.park, booked, now));
        return j;
    }

    /** Frees the space; a fee above 0 stays as an unpaid order with its prePaymentSequence. */
    private JsonObject cancel(Model.Order o) {
        checkCancellable(o);
        LocalDateTime now = s.now();
        LocalDateTime booked = EParkingServer.parse(o.appointmentTime);
        o.appointmentOrderStatusCode = 3;
        o.orderStatusCode = 1;
        o.cancelOrderTime = EParkingServer.fmt(now);
        o.parkDuration = o.billingDuration = EParkingServer.minutes(booked, now);
        o.receivableMoneyAmount = EParkingServer.fee(o.park, booked, now);
        if (o.owed() > 0) {
            o.prePaymentSequence = s.prePay(o.ordinaryMemberId, Collections.singletonList(o)).prePaymentSequence;
        }
        return s.json(o);
    }

    /** Only before the latest arrive time. */
    private String unlock(Model.Order o) {
        boolean late = o.appointmentOrderStatusCode == 4
                || (o.holding() && s.now().isAfter(EParkingServer.parse(o.latestArriveTime)));
        if (late) throw EParkingServer.refuse("E0005011");
        if (!o.holding()) throw EParkingServer.refuse("E0005005");
        o.appointmentOrderStatusCode = 6;
        return "车位已解锁";
    }

    // ------------------------------------------------------------------ parking

    /** The space must be free or booked for that plate; a plate parks in one space at a time. */
    private JsonObject register(Model.Member m, String plate, String spaceId) {
        Model.Park p = spaceId == null ? null : s.parkOfSpace.get(spaceId);
        if (p == null) throw EParkingServer.refuse("E0005014");
        if (plate == null) throw EParkingServer.refuse("E0005002");
        for (Model.Order o : s.orders) {
            if (plate.equals(o.plateNumber) && o.parked()) {
                throw EParkingServer.refuse(spaceId.equals(o.parkSpaceId) ? "E0005007" : "E0005027");
            }
        }
        Model.Order o = s.occupant(spaceId);
        LocalDateTime now = s.now();
        if (o != null && o.parked()) throw EParkingServer.refuse("E0005007");
        if (o != null && !plate.equals(o.plateNumber)) throw EParkingServer.refuse("E0005006");
        if (o != null) {
            o.appointmentOrderStatusCode = 1;
        } else {
            o = s.newOrder(m.ordinaryMemberId, plate, p, spaceId, 0, now);
        }
        o.entranceTime = EParkingServer.fmt(now);
        s.sweep();
        return s.json(o);
    }

    /** Where the member's car with that plate (or any of theirs) is parked; null when none is. */
    private JsonObject findCar(Model.Member m, String plate) {
        for (Model.Order o : s.ordersOf(m)) {
            if (o.parked() && (plate == null || plate.equals(o.plateNumber))) {
                Model.Space sp = s.spaces.get(o.parkSpaceId);
                JsonObject j = s.json(o);
                j.addProperty("layerMapFile", s.url() + "/files/" + o.park.layerMapFile);
                j.addProperty("parkSpacePicture", s.url() + "/files/" + o.park.parkSpacePicture);
                j.addProperty("imageWidth", o.park.imageWidth);
                j.addProperty("imageHeight", o.park.imageHeight);
                j.addProperty("xAxis", sp.x);
                j.addProperty("yAxis", sp.y);
                j.addProperty("angle", 0);
                return j;
            }
        }
        return null;
    }
}
