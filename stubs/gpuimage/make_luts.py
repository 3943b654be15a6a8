#!/usr/bin/env python3
"""Placeholder lookup images for the filter catalog (the real ones are not in the tree).

Each is the identity 512x512 lookup image (8x8 tiles of 64x64: red runs along x, green along y,
blue picks the tile) with one channel shifted: preset i (in catalog order) shifts channel i % 3
(red, green, blue) up by 8 + 2 * (i // 3), clamped at 255. Run once from the root:
  python3 stubs/gpuimage/make_luts.py app/src/main/java/app/filter2/FilterCatalog.kt app/src/main/res/drawable
"""
import re, struct, sys, zlib
import numpy as np

def identity():
    x, y = np.meshgrid(np.arange(512), np.arange(512))
    r = np.round((x % 64) * 255 / 63)
    g = np.round((y % 64) * 255 / 63)
    b = np.round(((y // 64) * 8 + x // 64) * 255 / 63)
    return np.stack([r, g, b], axis=-1)

def png(path, rgb):
    rows = rgb.astype(np.int16)
    sub = (rows - np.concatenate([np.zeros((512, 1, 3), np.int16), rows[:, :-1]], axis=1)) % 256
    raw = b''.join(b'\x01' + row.astype(np.uint8).tobytes() for row in sub)  # PNG 'Sub' row filter
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 512, 512, 8, 2, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))

names = re.findall(r'FilterPreset\("([a-z0-9_]+)"', open(sys.argv[1]).read())
for i, name in enumerate(names):
    lut = identity()
    lut[..., i % 3] = np.minimum(255, lut[..., i % 3] + 8 + 2 * (i // 3))
    png(f'{sys.argv[2]}/{name}.png', lut)
print(len(names), 'lookup images')
