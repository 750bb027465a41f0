// Stand-in for the Google Mobile Ads ad size.
package Q0;

public class m_2 {
    private final int width;
    private final int height;

    public m_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int b() {
        return width;
    }

    public int c() {
        return height;
    }
}
