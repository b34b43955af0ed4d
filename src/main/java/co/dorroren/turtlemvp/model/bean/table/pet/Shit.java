package co.dorroren.turtlemvp.model.bean.table.pet;

/**
 * 便便. Stored through LiteOrm with its place on the pet screen; type 1 is a sick one, 0 healthy.
 */
public class Shit {
    private float x;
    private float y;
    private int type;

    public Shit() {
    }

    public Shit(float x, float y, int type) {
        this.x = x;
        this.y = y;
        this.type = type;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getType() {
        return type;
    }
}
