/*
 * Maps each coupon state to a fixed integer code through a per-constant override of getState:
 * unused 0, employ 1, logout 2, overdue 3.
 */
package xin.jmspace.coworking.ui.personal.coupon;

public enum CouponStatus {
    unused {
        @Override
        public int getState() {
            return 0;
        }
    },
    overdue {
        @Override
        public int getState() {
            return 3;
        }
    },
    logout {
        @Override
        public int getState() {
            return 2;
        }
    },
    employ {
        @Override
        public int getState() {
            return 1;
        }
    };


    /**
     * The codes do not follow declaration order, so ordinal() cannot stand in for getState().
     */
    public abstract int getState();

}
