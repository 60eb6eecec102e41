// Stand-in for the eparking-app backend's member services: SMS sign-in, plates, complaints, about us, app update.
package eparking.server;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Accounts {

    private final EParkingServer s;
    private final Random random = new Random();
    /** phone -> last code sent; phone -> until when the unused code is good. */
    private final Map<String, String> sent = new HashMap<String, String>();
    private final Map<String, LocalDateTime> validUntil = new HashMap<String, LocalDateTime>();
    final List<String> complaints = new ArrayList<String>();
    private int memberCount;

    Accounts(EParkingServer s) {
        this.s = s;
    }

    Object handle(String name, JsonObject r) {
        switch (name) {
            case "app_getVerify":
                return sendCode(EParkingServer.str(r, "phoneNumber"));
            case "app_registerUser":
                return signIn(EParkingServer.str(r, "phoneNumber"), EParkingServer.str(r, "veryfyCode"));
            case "app_plateNumberList":
                return s.member(r).plates;
            case "app_addPlateNumber":
                return addPlate(s.member(r), EParkingServer.str(r, "plateNumber"), s.now()).plates;
            case "app_deletePlateNumber":
                return deletePlate(s.member(r), EParkingServer.str(r, "plateNumber"));
            case "app_setDefaultPlateNumber":
                return setDefault(s.member(r), EParkingServer.str(r, "plateNumber"));
            case "app_addCustComplaintInfo":
                return complain(r);
            case "app_getAbout":
                return s.data.about;
            case "app_getAppUpdateRecord":
                JsonObject u = new JsonObject();
                u.addProperty("updateId", s.data.update.updateId);
                u.addProperty("softwareVersion", s.data.update.softwareVersion);
                u.addProperty("softewareUrl", s.url() + "/files/" + s.data.update.file);
                return u;
            default:
                return EParkingServer.NONE;
        }
    }

    String lastCode(String phone) {
        return sent.get(phone);
    }

    /** A 6-digit code good for 5 minutes; the SMS goes to the log. */
    private String sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw EParkingServer.refuse("E0005100");
        String code = String.format("%06d", random.nextInt(1000000));
        sent.put(phone, code);
        validUntil.put(phone, s.now().plusMinutes(5));
        System.out.println("[SMS] to " + phone + ": 您的验证码是 " + code + "，5分钟内有效。");
        return "验证码已发送";
    }

    private JsonObject signIn(String phone, String code) {
        LocalDateTime until = phone == null ? null : validUntil.get(phone);
        if (until == null || code == null || !code.equals(sent.get(phone))) throw EParkingServer.refuse("E0000100");
        if (s.now().isAfter(until)) throw EParkingServer.refuse("E0005101");
        validUntil.remove(phone);
        Model.Member m = null;
        for (Model.Member each : s.members.values()) {
            if (each.phoneNumber.equals(phone)) m = each;
        }
        if (m == null) m = addMember(null, phone, s.now());
        JsonObject u = new JsonObject();
        u.addProperty("ordinaryMemberId", m.ordinaryMemberId);
        u.addProperty("phoneNumber", m.phoneNumber);
        u.addProperty("carOwnerAccount", m.phoneNumber);
        u.addProperty("loginStatus", "1");
        u.addProperty("memberRegisterModeCode", 1);
        u.addProperty("plateNumber", defaultPlate(m) == null ? "" : defaultPlate(m));
        u.addProperty("registrationTime", m.registrationTime);
        return u;
    }

    Model.Member addMember(String id, String phone, LocalDateTime at) {
        Model.Member m = new Model.Member();
        memberCount++;
        m.ordinaryMemberId = id != null ? id : String.format("M%04d", memberCount);
        m.phoneNumber = phone;
        m.registrationTime = EParkingServer.fmt(at);
        s.members.put(m.ordinaryMemberId, m);
        return m;
    }

    static String defaultPlate(Model.Member m) {
        for (Model.Plate p : m.plates) {
            if (p.defaultPlateNumberFlag == 1) return p.plateNumber;
        }
        return null;
    }

    static boolean owns(Model.Member m, String plate) {
        for (Model.Plate p : m.plates) {
            if (p.plateNumber.equals(plate)) return true;
        }
        return false;
    }

    /** A plate registered by anyone is refused; the first plate becomes the default. */
    Model.Member addPlate(Model.Member m, String plate, LocalDateTime at) {
        if (plate == null) throw EParkingServer.refuse("E0005199");
        plate = plate.toUpperCase();
        for (Model.Member each : s.members.values()) {
            if (owns(each, plate)) throw EParkingServer.refuse("E0005009");
        }
        Model.Plate p = new Model.Plate();
        p.plateNumber = plate;
        p.defaultPlateNumberFlag = m.plates.isEmpty() ? 1 : 0;
        p.registrationTime = EParkingServer.fmt(at);
        p.ordinaryMemberId = m.ordinaryMemberId;
        m.plates.add(p);
        return m;
    }

    /** A plate with a running order (parked or booked) stays. */
    private List<Model.Plate> deletePlate(Model.Member m, String plate) {
        if (!owns(m, plate)) throw EParkingServer.refuse("E0005010");
        for (Model.Order o : s.orders) {
            if (plate.equals(o.plateNumber) && (o.parked() || o.holding())) throw EParkingServer.refuse("E0005010");
        }
        boolean wasDefault = plate.equals(defaultPlate(m));
        for (int i = 0; i < m.plates.size(); i++) {
            if (m.plates.get(i).plateNumber.equals(plate)) m.plates.remove(i--);
        }
        if (wasDefault && !m.plates.isEmpty()) m.plates.get(0).defaultPlateNumberFlag = 1;
        return m.plates;
    }

    /** The default plate goes first in the list. */
    private List<Model.Plate> setDefault(Model.Member m, String plate) {
        if (!owns(m, plate)) throw EParkingServer.refuse("E0005010");
        Model.Plate chosen = null;
        for (Model.Plate p : m.plates) {
            p.defaultPlateNumberFlag = p.plateNumber.equals(plate) ? 1 : 0;
            if (p.defaultPlateNumberFlag == 1) chosen = p;
        }
        m.plates.remove(chosen);
        m.plates.add(0, chosen);
        return m.plates;
    }

    private String complain(JsonObject r) {
        String content = EParkingServer.str(r, "complaintContent");
        if (content == null) throw EParkingServer.refuse("E0005199");
        complaints.add(EParkingServer.fmt(s.now()) + " | " + EParkingServer.str(r, "ordinaryMemberId") + " | "
                + EParkingServer.str(r, "plateNumber") + " | " + EParkingServer.str(r, "contactPhoneNumber") + " | " + content);
        System.out.println("[eparking] complaint: " + content);
        return "感谢您的反馈";
    }
}
