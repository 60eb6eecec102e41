// Stand-in for the Baidu location SDK: the address parts of a position report; a part that is not known is null.
package com.baidu.location;

public class Address {

    public final String address;
    public final String city;
    public final String district;
    public final String street;
    public final String streetNumber;

    Address(String address, String city, String district, String street, String streetNumber) {
        this.address = address;
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
    }
}
