/*
 * Maps each order filter to the integer state it stands for: all is -1, apply 1, buy 2, stay 3 and
 * pay 4. The declaration order differs from these values, so use getState rather than ordinal.
 */
package xin.jmspace.coworking.ui.activitys.order;

public enum OrderStatus {
    all{
        @Override
        public int getState(){
            return -1;
        }
    },
    stay{
        @Override
        public int getState(){
            return 3;
        }
    },
    pay {
        @Override
        public int getState() {
            return 4;
        }
    },
    buy {
        @Override
        public int getState() {
            return 2;
        }
    },
    apply {
        @Override
        public int getState() {
            return 1;
        }
    };
    public abstract int getState();
}
