/*
 * Carries an order edit to the server as a JSON body; it has setters only, so its values leave the
 * object only when it is serialised.
 */
package com.obmelio.jimeijia.bean;

/** JSON body of /api/APP_Product/EditOrderPord; "-1" (or -1) means unchanged. */
public class EditOrderPord {

    private String OrderID;
    private String Name;
    /**
     * Name through Address share their names with the address list entries, so a chosen address
     * copies over getter to setter.
     */
    private String Phone;
    private String Province;
    private String City;
    private String Region;
    private String Address;
    /**
     * An int that is never set stays 0, not -1, so PayType must be set to -1 explicitly to leave
     * it unchanged; ProductspecCount works the same way.
     */
    private int PayType;
    private String ProductspecID;
    private int ProductspecCount;
    private String VoucherID;
    private String RedPacketID;
    private String RealName;

    public void setOrderID(String OrderID) {
        this.OrderID = OrderID;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public void setRegion(String Region) {
        this.Region = Region;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setPayType(int PayType) {
        this.PayType = PayType;
    }

    public void setProductspecID(String ProductspecID) {
        this.ProductspecID = ProductspecID;
    }

    public void setProductspecCount(int ProductspecCount) {
        this.ProductspecCount = ProductspecCount;
    }

    public void setVoucherID(String VoucherID) {
        this.VoucherID = VoucherID;
    }

    public void setRedPacketID(String RedPacketID) {
        this.RedPacketID = RedPacketID;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }
}
