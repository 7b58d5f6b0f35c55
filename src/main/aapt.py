"""Packages the manifest and resources into target/store.ap_ with Debian's aapt, every resource at the id
that the committed R classes hold, through a values/public.xml written from them. aapt 1 wants attr as
type 1, where R holds another type: it links the two swapped, then swaps them back in the table.
Argument: the android-all jar."""
import os, re, struct, subprocess, sys, zipfile

ids = {}
for path in ('src/main/java/com/solsavik/store/R.java', 'src/main/java/com/g/gysdk/R.java'):
    for kind, body in re.findall(r'static final class (\w+) \{(.*?)\n    \}', open(path).read(), re.S):
        if kind != 'styleable':
            for name, value in re.findall(r'int (\w+) ?= ?(\w+);', body):
                ids[kind, name] = int(value, 0)
attr = next(value >> 16 & 0xff for (kind, _), value in ids.items() if kind == 'attr')
swap = {1: attr, attr: 1}
os.makedirs('target/ids/values', exist_ok=True)
with open('target/ids/values/public.xml', 'w') as out:
    out.write('<resources>\n')
    for (kind, name), value in ids.items():
        type_id = value >> 16 & 0xff
        if kind == 'id':
            out.write(f'<item type="id" name="{name}"/>\n')
        out.write(f'<public type="{kind}" name="{name}" id="0x{value & 0xff00ffff | swap.get(type_id, type_id) << 16:08x}"/>\n')
    out.write('</resources>\n')
apk = 'target/store.ap_'
subprocess.run(['aapt', 'package', '-f', '-M', 'src/main/AndroidManifest.xml', '-S', 'target/ids', '-S', 'src/main/res',
                '--auto-add-overlay', '-I', sys.argv[1], '-F', apk], check=True)

# The table: a 12-byte header, the value strings, then the package, whose header holds at 268 the offset
# of the type names, a string pool with an offset for each name after its own header; type n is name n - 1.
with zipfile.ZipFile(apk) as z:
    entries = [(info, z.read(info)) for info in z.infolist()]
    table = bytearray(z.read('resources.arsc'))
at = lambda offset, format='<I': struct.unpack_from(format, table, offset)[0]
package = 12 + at(16)
names = package + at(package + 268)
first = names + at(names + 2, '<H')
other = first + 4 * (attr - 1)
table[first:first + 4], table[other:other + 4] = table[other:other + 4], table[first:first + 4]
chunk, end = package + at(package + 2, '<H'), package + at(package + 4)
while chunk < end:  # each type spec (0x202) and type (0x201) chunk holds its type id at byte 8
    if at(chunk, '<H') in (0x201, 0x202):
        table[chunk + 8] = swap.get(table[chunk + 8], table[chunk + 8])
    chunk += at(chunk + 4)
with zipfile.ZipFile(apk, 'w') as z:
    for info, data in entries:
        z.writestr(info, table if info.filename == 'resources.arsc' else data)
