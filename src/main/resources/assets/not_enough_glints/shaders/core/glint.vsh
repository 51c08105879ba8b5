#version 150

in vec3 Position;
in vec2 UV0;

uniform mat4 ModelViewMat;
uniform mat4 ProjMat;
uniform mat4 TextureMat;

out vec2 texCoord0;
out float glintTime;

void main() {
    gl_Position = ProjMat * ModelViewMat * vec4(Position, 1.0);
#ifdef BAKED
    // the current frame's atlas cell
    texCoord0 = (TextureMat * vec4(UV0, 0.0, 1.0)).xy;
    glintTime = 0.0;
#else
    // -1..1 as the baker's UV; the texture transform carries the time
    texCoord0 = UV0 * 2.0 - 1.0;
    glintTime = TextureMat[3][0];
#endif
}
