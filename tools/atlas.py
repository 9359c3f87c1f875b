#!/usr/bin/env python3
"""Packs the placeholder art of a libGDX atlas: reads NAME.atlas (its region names and sizes), lays the
regions out on one page, rewrites their xy and writes the page PNG with each region one solid colour
(a colour picked from the region's name, with a darker 2-pixel border so neighbours stay apart).
usage: tools/atlas.py src/main/assets/data/advent_main.atlas [...]
A new region is added by appending to the .atlas file:
name
  size: W, H
  index: -1          (or N for the N-th frame of an animation)
then running this script."""
import sys, zlib, struct, hashlib, re, os

def png(path, w, h, pix):
    raw = b''.join(b'\x00' + bytes(pix[y * w * 4:(y + 1) * w * 4]) for y in range(h))
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    open(path, 'wb').write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
                           + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))

def colour(name):
    d = hashlib.md5(name.encode()).digest()
    return [60 + d[0] % 180, 60 + d[1] % 180, 60 + d[2] % 180]

def pack(path):
    lines = open(path).read().split('\n')
    page = None; regions = []; cur = None
    for ln in lines:
        if not ln.strip(): continue
        if not ln.startswith(' ') and ':' not in ln:
            if ln.endswith('.png') and page is None: page = ln.strip(); continue
            cur = {'name': ln.strip(), 'size': (32, 32), 'index': -1}; regions.append(cur)
        elif cur is not None and ln.startswith(' '):
            k, v = [s.strip() for s in ln.split(':', 1)]
            if k == 'size': cur['size'] = tuple(int(x) for x in v.split(','))
            if k == 'index': cur['index'] = int(v)
    page = page or os.path.basename(path)[:-6] + '.png'
    seen = set(); uniq = []
    for r in regions:
        key = (r['name'], r['index'])
        if key not in seen: seen.add(key); uniq.append(r)
    W = 1024; x = y = rowh = 0
    for r in uniq:
        w, h = r['size']
        if x + w > W: x = 0; y += rowh; rowh = 0
        r['xy'] = (x, y); x += w; rowh = max(rowh, h)
    H = 1
    while H < y + rowh: H *= 2
    pix = bytearray(W * H * 4)
    for r in uniq:
        (x0, y0), (w, h) = r['xy'], r['size']
        c = colour(r['name']); dark = [v // 2 for v in c]
        for yy in range(h):
            for xx in range(w):
                edge = xx < 2 or yy < 2 or xx >= w - 2 or yy >= h - 2
                o = ((y0 + yy) * W + x0 + xx) * 4
                pix[o:o + 4] = bytes((dark if edge else c) + [255])
    png(os.path.join(os.path.dirname(path), page), W, H, pix)
    out = ['', page, 'size: %d,%d' % (W, H), 'format: RGBA8888', 'filter: Linear,Linear', 'repeat: none']
    for r in uniq:
        w, h = r['size']
        out += [r['name'], '  rotate: false', '  xy: %d, %d' % r['xy'], '  size: %d, %d' % (w, h),
                '  orig: %d, %d' % (w, h), '  offset: 0, 0', '  index: %d' % r['index']]
    open(path, 'w').write('\n'.join(out) + '\n')

for p in sys.argv[1:]: pack(p)
