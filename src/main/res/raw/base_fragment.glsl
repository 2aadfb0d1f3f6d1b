precision mediump float;
varying vec2 aCoord;
uniform sampler2D Ytex;
uniform sampler2D Utex;
uniform sampler2D Vtex;
void main() {
    float y = texture2D(Ytex, aCoord).r;
    float u = texture2D(Utex, aCoord).r - 0.5;
    float v = texture2D(Vtex, aCoord).r - 0.5;
    gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);
}
