#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: each resource defined in src/main/res that the given R
files (R.java, R$*.java) list is pinned at the id they list, and each numeric id of
tools/numeric-names.txt at its value under the name given there. Only defined resources are
pinned (aapt refuses the others)."""
import os, re, glob
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
JAVA = 'src/main/java/com/brivivik/ecard/'
given = {}
for path in glob.glob(JAVA + 'R*.java'):
    src = open(path).read()
    outer = re.search(r'R\$(\w+)\.java$', path)
    if outer:
        for n, v in re.findall(r'int (\w+) = (0x[0-9a-fA-F]+|\d+);', src):
            given[(outer.group(1), n)] = int(v, 0)
    else:
        for t, body in re.findall(r'class (\w+) \{(.*?)\n    \}', src, re.S):
            for n, v in re.findall(r'int (\w+) = (0x[0-9a-fA-F]+|\d+);', body):
                given[(t, n)] = int(v, 0)
for line in open('tools/numeric-names.txt'):
    if line.strip() and not line.startswith('#'):
        v, t, n = line.split()
        given[(t, n)] = int(v, 0)
defined = {}
for path in glob.glob('src/main/res/*/*.xml') + glob.glob('src/main/res/*/*.png'):
    folder = os.path.basename(os.path.dirname(path)).split('-')[0]
    base = os.path.basename(path).split('.')[0]
    if folder != 'values':
        defined[(folder, base)] = base
    if path.endswith('.xml'):
        text = open(path, encoding='utf-8').read()
        for i in re.findall(r'@\+id/(\w+)', text):
            defined[('id', i)] = i
        if folder == 'values':
            for t, n in re.findall(r'<(string|color|dimen|style|bool|integer|array|string-array|integer-array|attr|item type="id")\s+name="([\w.]+)"', text):
                t = {'string-array': 'array', 'integer-array': 'array', 'item type="id"': 'id'}.get(t, t)
                defined[(t, n.replace('.', '_'))] = n
            for n in re.findall(r'<item\s+name="(\w+)"\s+type="id"', text):
                defined[('id', n)] = n
rows = sorted((t, defined[(t, n)], v) for (t, n), v in given.items() if (t, n) in defined)
seen = {}
out = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Written by tools/pin_ids.py: the given R files\' ids and the code\'s numeric ids. -->', '<resources>']
for t, n, v in rows:
    if v in seen:
        continue
    seen[v] = n
    out.append('    <public type="%s" name="%s" id="0x%08x" />' % (t, n, v))
out.append('</resources>')
# aapt takes a public id only when values/ declares it, not from a layout's @+id.
ids_path = 'src/main/res/values/ids.xml'
have = set(re.findall(r'name="(\w+)"', open(ids_path).read())) if os.path.exists(ids_path) else set()
pinned_ids = {n for t, n, v in rows if t == 'id'}
if pinned_ids - have:
    keep = sorted(have | pinned_ids)
    open(ids_path, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
                              ''.join('    <item name="%s" type="id" />\n' % i for i in keep) + '</resources>\n')
open('src/main/res/values/public.xml', 'w').write('\n'.join(out) + '\n')
print(len(seen), 'pinned')
