#version 150

// BAKED draws the baked atlas; otherwise ElectricFlowerBaker's pattern is computed live.

in vec2 texCoord0;
in float glintTime;

out vec4 fragColor;

#ifdef BAKED
uniform sampler2D Sampler0;

void main() {
    fragColor = texture(Sampler0, texCoord0);
}
#else
float electricFlower(vec2 uv, float time) {
    float r = length(vec2(uv.x, uv.y * 0.35));
    float a = atan(uv.y, uv.x);
    float petal = pow(sin(a * 3.0 + time * 1.5) * 0.5 + 0.5, 2.0);
    petal += pow(sin(a * 5.0 - time * 2.0) * 0.5 + 0.5, 3.0) * 0.7;
    petal += pow(sin(a * 7.0 + time * 0.8) * 0.5 + 0.5, 4.0) * 0.4;
    float glow = exp(-r * 2.2);
    float sparks = pow(sin(r * 18.0 - time * 4.0) * 0.5 + 0.5, 3.0);
    return glow * (petal + sparks * 0.25);
}

float blurredIntensity(vec2 uv, float time) {
    float intensity = electricFlower(uv, time);
    float blurred = intensity;
    for (int i = 1; i <= 8; i++) {
        float t = float(i) / 8.0;
        blurred += electricFlower(uv * (1.0 + t * 0.3), time) * (1.0 - t * 0.7);
    }
    blurred /= 9.0;
    return blurred * 1.5 + intensity * 0.5;
}

float petalMix(vec2 uv, float time) {
    return sin(atan(uv.y, uv.x) * 3.0 + time * 1.5) * 0.5 + 0.5;
}

vec3 hsvToRgb(float h, float s, float v) {
    vec3 k = clamp(abs(mod(fract(h) * 6.0 + vec3(0.0, 4.0, 2.0), 6.0) - 3.0) - 1.0, 0.0, 1.0);
    return v * mix(vec3(1.0), k, s);
}

vec4 colorize(float intensity, float petal, float time) {
    if (intensity < 0.02) {
        return vec4(0.0);
    }
#if BLACK
    return vec4(0.0, 0.0, 0.0, max(clamp(intensity * 0.7, 0.0, 1.0), 0.11));
#else
#if RAINBOW
    float baseHue = fract(time * 0.08);
#else
    float baseHue = SATURATION <= 0.0 ? 0.0 : HUE_BASE + sin(time * 0.4) * 0.015;
#endif
    vec3 c1 = hsvToRgb(baseHue, SATURATION, VALUE);
    vec3 c2 = hsvToRgb(baseHue + 0.01, SATURATION * 0.9, VALUE * 0.8);
    return vec4(clamp(mix(c1, c2, petal) * intensity, 0.0, 1.0), 1.0);
#endif
}

void main() {
    fragColor = colorize(blurredIntensity(texCoord0, glintTime), petalMix(texCoord0, glintTime), glintTime);
}
#endif
