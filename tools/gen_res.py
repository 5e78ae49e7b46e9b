#!/usr/bin/env python3
"""Writes the plain resources that the given Java files use and src/main/res lacks:
layouts holding just the views that the code looks up (by id, of the type it casts to or assigns
to), ids.xml for ids used otherwise, one small solid PNG per drawable, and colours and dimens
from their names. Existing files are kept; a layout that lacks an id the code looks up in it gets
that view appended. Strings and styles are written by hand: the names missing are printed.

    python3 tools/gen_res.py FILE.java ...      (paths under src/main/java)
"""
import os, re, sys, zlib, struct, hashlib, glob
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
RES = 'src/main/res'
JAVA = 'src/main/java'

ANDROID_PKGS = ['android.widget.', 'android.view.', 'android.webkit.']
CONCRETE = {'ViewGroup': 'LinearLayout', 'AdapterView': 'ListView', 'AbsListView': 'ListView',
            'CompoundButton': 'CheckBox', 'View': 'View', 'AbsSpinner': 'Spinner'}
FILLS = ('ListView', 'GridView', 'ViewPager', 'WebView', 'FrameLayout', 'ExpandableListView',
         'PullToRefreshListView', 'CustomViewPager', 'MapView', 'AMapNaviView', 'ScrollView',
         'NoScrollGridView')
SPECIFIC = ['View', 'ViewGroup', 'TextView', 'ImageView', 'LinearLayout']


def fqn(simple, imports, pkg):
    simple = simple.split('<')[0]
    if '.' in simple:
        return simple
    simple = CONCRETE.get(simple, simple)
    if simple in imports:
        full = imports[simple]
        for p in ANDROID_PKGS:
            if full.startswith(p) and full.count('.') == 2:
                return simple
        return full
    if os.path.exists(os.path.join(JAVA, pkg.replace('.', '/'), simple + '.java')):
        return pkg + '.' + simple
    return simple


def numeric_names():
    names = {}
    for line in open('tools/numeric-names.txt'):
        if line.strip() and not line.startswith('#'):
            v, t, n = line.split()
            names[int(v, 0)] = (t, n)
    return names


NUMERIC = numeric_names()


def analyse(path):
    src = open(path, encoding='utf-8').read()
    src = re.sub(r'\b(21[0-9]{8})\b', lambda m: 'R.%s.%s' % NUMERIC[int(m.group(1))] if int(m.group(1)) in NUMERIC else m.group(1), src)
    pkg = re.search(r'^package ([\w.]+);', src, re.M).group(1)
    imports = {m.split('.')[-1]: m for m in re.findall(r'^import ([\w.]+);', src, re.M)}
    decl = {}
    for t, v in re.findall(r'([A-Z][\w.]*(?:<[^>]*>)?)\s+(\w+)\s*[;=,)]', src):
        decl.setdefault(v, t)
    layouts = re.findall(r'R\.layout\.(\w+)', src)
    # Each variable takes the layout of its latest inflation before the lookup.
    assigns = [(m.start(), m.group(1), m.group(2)) for m in re.finditer(
        r'(\w+)\s*=\s*(?:\([\w.]+\)\s*)?[\w.()\s]*?inflate\(\s*(?:[^,()]+,\s*)?R\.layout\.(\w+)', src)]
    assigns += [(m.start(), 'this', m.group(1)) for m in re.finditer(r'setContentView\(\s*R\.layout\.(\w+)', src)]
    assigns.sort()
    looks = []
    for m in re.finditer(r'(?:(\w+)\s*=\s*)?(?:\(\s*([\w.]+)\s*\)\s*)?(?:([\w.]+(?:\(\))?)\s*\.\s*)?findViewById\(\s*R\.id\.(\w+)\s*\)', src):
        var, cast, recv, i = m.groups()
        t = cast or (decl.get(var) if var else None) or 'View'
        r = (recv or 'this').replace('()', '').split('.')[-1]
        found = [l for pos, v, l in assigns if v == r and pos < m.start()]
        looks.append((found[-1] if found else None, i, fqn(t, imports, pkg)))
    for i in re.findall(r'\.(?:add|replace)\(\s*R\.id\.(\w+)', src):
        looks.append((None, i, 'FrameLayout'))
    ids = set(re.findall(r'R\.id\.(\w+)', src))
    owners = set(t.split('<')[0] for t in decl.values())
    content = re.findall(r'setContentView\(\s*R\.layout\.(\w+)', src)
    return dict(pkg=pkg, cls=os.path.basename(path)[:-5], layouts=layouts, content=content,
                looks=looks, ids=ids, owners=owners, src=src,
                drawables=set(re.findall(r'R\.drawable\.(\w+)', src)),
                strings=set(re.findall(r'R\.string\.(\w+)', src)),
                colors=set(re.findall(r'R\.color\.(\w+)', src)),
                dimens=set(re.findall(r'R\.dimen\.(\w+)', src)),
                styles=set(re.findall(r'R\.style\.(\w+)', src)))


def better(a, b):
    if a is None:
        return b
    sa = SPECIFIC.index(a) if a in SPECIFIC else 99
    sb = SPECIFIC.index(b) if b in SPECIFIC else 99
    return b if sb > sa else a


def png(path, rgb, size=24):
    raw = b''.join(b'\x00' + bytes(rgb) * size for _ in range(size))
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


STATE = re.compile(r'_?(pressed|press|selected|select|checked|focused|sel|on|off|normal|disable|disabled|unselected|nor|hl|down|up)(?=_|$)')


def colour_for(name):
    base = STATE.sub('', name)
    h = hashlib.md5(base.encode()).digest()
    rgb = [60 + h[0] % 140, 60 + h[1] % 140, 60 + h[2] % 140]
    st = STATE.findall(name)
    if any(s in ('pressed', 'press', 'selected', 'select', 'checked', 'focused', 'sel', 'on', 'hl', 'down') for s in st):
        rgb = [max(0, c - 50) for c in rgb]
    elif any(s in ('disable', 'disabled', 'off', 'unselected') for s in st):
        rgb = [min(255, c + 70) for c in rgb]
    return rgb


def defined_values(kind):
    names = set()
    for p in glob.glob(RES + '/values/*.xml'):
        names |= set(re.findall(r'<%s\s+name="([\w.]+)"' % kind, open(p, encoding='utf-8').read()))
    return {n.replace('.', '_') for n in names}


def layout_xml(views):
    out = ['<?xml version="1.0" encoding="utf-8"?>',
           '<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"',
           '    android:layout_width="match_parent"',
           '    android:layout_height="match_parent"',
           '    android:orientation="vertical">', '']
    out += view_lines(views)
    out.append('</LinearLayout>')
    return '\n'.join(out) + '\n'


def view_lines(views):
    out = []
    for i, t in views:
        simple = t.split('.')[-1]
        fill = simple in FILLS
        out.append('    <%s' % t)
        out.append('        android:id="@+id/%s"' % i)
        out.append('        android:layout_width="match_parent"')
        out.append('        android:layout_height="%s"' % ('0dp' if fill else 'wrap_content'))
        if fill:
            out.append('        android:layout_weight="1"')
        out[-1] += ' />'
        out.append('')
    return out


def main(files):
    infos = {}
    for f in glob.glob(JAVA + '/**/*.java', recursive=True):
        infos[os.path.basename(f)[:-5]] = f
    want = [analyse(f) for f in files]
    by_cls = {}
    layout_views = {}
    loose_ids = set()
    for a in want:
        own = list(dict.fromkeys(a['layouts']))
        if not own:
            for o in a['owners']:
                if o in infos and o != a['cls']:
                    own += [l for l in dict.fromkeys(analyse(infos[o])['layouts'])]
        placed = set()
        for layout, i, t in a['looks']:
            # A lookup whose view is not known from an inflation goes to the content view, if any.
            targets = [layout] if layout else (a['content'] or own)
            for l in targets:
                d = layout_views.setdefault(l, {})
                d[i] = better(d.get(i), t)
            if targets:
                placed.add(i)
        for l in a['layouts']:
            layout_views.setdefault(l, {})
        loose_ids |= a['ids'] - placed
    os.makedirs(RES + '/layout', exist_ok=True)
    in_layouts = set()
    for p in glob.glob(RES + '/layout/*.xml'):
        in_layouts |= set(re.findall(r'@\+id/(\w+)', open(p, encoding='utf-8').read()))
    for l, views in sorted(layout_views.items()):
        p = '%s/layout/%s.xml' % (RES, l)
        if os.path.exists(p):
            text = open(p, encoding='utf-8').read()
            have = set(re.findall(r'@\+id/(\w+)', text))
            # Only ids that no layout holds yet: a view the code finds elsewhere is not copied here.
            add = [(i, t) for i, t in sorted(views.items()) if i not in have and i not in in_layouts]
            if add:
                k = text.rindex('</')
                text = text[:k] + '\n'.join(view_lines(add)) + '\n' + text[k:]
                open(p, 'w', encoding='utf-8').write(text)
                print('layout +', l, [i for i, _ in add])
        else:
            open(p, 'w', encoding='utf-8').write(layout_xml(sorted(views.items())))
            print('layout', l, len(views))
    for p in glob.glob(RES + '/layout/*.xml'):
        in_layouts |= set(re.findall(r'@\+id/(\w+)', open(p, encoding='utf-8').read()))
    ids_path = RES + '/values/ids.xml'
    have_ids = set(re.findall(r'name="(\w+)"', open(ids_path).read())) if os.path.exists(ids_path) else set()
    new_ids = sorted(loose_ids - in_layouts - have_ids)
    if new_ids:
        keep = sorted(have_ids | set(new_ids))
        open(ids_path, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
                                  ''.join('    <item name="%s" type="id" />\n' % i for i in keep) + '</resources>\n')
        print('ids +', new_ids)
    os.makedirs(RES + '/drawable', exist_ok=True)
    in_xml = set()
    for p in glob.glob(RES + '/*/*.xml'):
        in_xml |= set(re.findall(r'@drawable/(\w+)', open(p, encoding='utf-8').read()))
    for d in sorted(set().union(in_xml, *[a['drawables'] for a in want])):
        if not glob.glob('%s/drawable*/%s.*' % (RES, d)):
            png('%s/drawable/%s.png' % (RES, d), colour_for(d))
            print('drawable', d)
    for kind, write in (('color', lambda n: '#%02x%02x%02x' % tuple(colour_for(n))),
                        ('dimen', dimen_for)):
        need = sorted(set().union(*[a[kind + 's'] for a in want]) - defined_values(kind))
        if need:
            p = '%s/values/%ss.xml' % (RES, kind)
            text = open(p).read() if os.path.exists(p) else '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n</resources>\n'
            k = text.rindex('</resources>')
            text = text[:k] + ''.join('    <%s name="%s">%s</%s>\n' % (kind, n, write(n), kind) for n in need) + text[k:]
            open(p, 'w').write(text)
            print(kind, need)
    for kind in ('string', 'style'):
        need = sorted(set().union(*[a[kind + 's'] for a in want]) - defined_values(kind))
        if need:
            print('MISSING', kind, ' '.join(need))


def dimen_for(n):
    if 'divider' in n:
        return '1dp'
    if 'space' in n:
        return {'space_large': '16dp', 'space_xxlarge': '32dp'}.get(n, '8dp')
    if 'width' in n:
        return '200dp'
    if 'text' in n or 'size' in n:
        return '14sp'
    return '48dp'


if __name__ == '__main__':
    main(sys.argv[1:])
