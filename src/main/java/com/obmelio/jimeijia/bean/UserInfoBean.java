/*
 * Holds a status code and a profile result for one user. The result gathers display text, a level
 * string, several money-like double amounts, four pending counts, an invite code and two flags.
 * Each field is set and read on its own, and no value is derived from another. String fields stay
 * null and numbers and flags start at zero or false until set.
 */
package com.obmelio.jimeijia.bean;

public class UserInfoBean {

    private int Status;
    /**
     * Null until setResult is called, so callers check it before reading profile fields.
     */
    private ResultBean Result;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public static class ResultBean {

        private String Image;
        private String NickName;
        private String Level;
        /**
         * Integration, Balance, the commission fields and GoldCoin are doubles. As a result, 0.1 +
         * 0.2 gives 0.30000000000000004 rather than 0.3, so round before display or equality
         * checks.
         */
        private double Integration;
        private double Balance;
        /**
         * Only a yes or no flag; no password value is held in this bean.
         */
        private boolean HasPayPwd;
        private double SettledCommission;
        private double NotSettledCommission;
        private double GoldCoin;
        /**
         * Each of the four Pending counts is a separate int that defaults to 0, and none is
         * computed from the others.
         */
        private int PendingPayment;
        private int PendingDelivery;
        private int PendingReceived;
        private int PendingComment;
        private String InviteCode;
        private String BackgroundMap;
        private boolean IsAppBinding;

        /**
         * The getter name adds a second "is" to the field name IsAppBinding, so callers use
         * isIsAppBinding.
         */
        public boolean isIsAppBinding() {
            return IsAppBinding;
        }

        public void setIsAppBinding(boolean isAppBinding) {
            // No this prefix is needed because the lower-case parameter does not shadow the
            // capitalized field.
            IsAppBinding = isAppBinding;
        }

        public String getBackgroundMap() {
            return BackgroundMap;
        }

        public void setBackgroundMap(String backgroundMap) {
            BackgroundMap = backgroundMap;
        }

        public String getInviteCode() {
            return InviteCode;
        }

        public void setInviteCode(String inviteCode) {
            InviteCode = inviteCode;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getLevel() {
            return Level;
        }

        public void setLevel(String Level) {
            this.Level = Level;
        }

        public double getIntegration() {
            return Integration;
        }

        public void setIntegration(double Integration) {
            this.Integration = Integration;
        }

        public double getBalance() {
            return Balance;
        }

        public void setBalance(double Balance) {
            this.Balance = Balance;
        }

        public boolean isHasPayPwd() {
            return HasPayPwd;
        }

        public void setHasPayPwd(boolean HasPayPwd) {
            this.HasPayPwd = HasPayPwd;
        }

        public double getSettledCommission() {
            return SettledCommission;
        }

        public void setSettledCommission(double SettledCommission) {
            this.SettledCommission = SettledCommission;
        }

        public double getNotSettledCommission() {
            return NotSettledCommission;
        }

        public void setNotSettledCommission(double NotSettledCommission) {
            this.NotSettledCommission = NotSettledCommission;
        }

        public double getGoldCoin() {
            return GoldCoin;
        }

        public void setGoldCoin(double GoldCoin) {
            this.GoldCoin = GoldCoin;
        }

        public int getPendingPayment() {
            return PendingPayment;
        }

        public void setPendingPayment(int PendingPayment) {
            this.PendingPayment = PendingPayment;
        }

        public int getPendingDelivery() {
            return PendingDelivery;
        }

        public void setPendingDelivery(int PendingDelivery) {
            this.PendingDelivery = PendingDelivery;
        }

        public int getPendingReceived() {
            return PendingReceived;
        }

        public void setPendingReceived(int PendingReceived) {
            this.PendingReceived = PendingReceived;
        }

        public int getPendingComment() {
            return PendingComment;
        }

        public void setPendingComment(int PendingComment) {
            this.PendingComment = PendingComment;
        }
    }
}
