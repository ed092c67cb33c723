#!/usr/bin/env python3
"""Developer aid for the staged build: compiles src/main/java + stubs + R with javac, leaves out
every first-commit file that has errors, repeats until the rest compiles, and writes that list into
the pom's <excludes>. Run build/errors.sh once first (it needs target/cp.txt and target/aar)."""
import os, re, subprocess, sys, tempfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
first = set(subprocess.run(['git', 'ls-tree', '-r', '--name-only', subprocess.run(
    ['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[-1]],
    capture_output=True, text=True).stdout.split())
tmp = tempfile.mkdtemp()
env = dict(os.environ, R_OUT=tmp + '/r')
subprocess.run(['bash', 'build/android.sh', 'target'], env=env, check=True, stdout=subprocess.DEVNULL)
srcs = [os.path.join(d, f) for top in ('src/main/java', 'stubs', tmp + '/r')
        for d, _, fs in os.walk(top) for f in fs if f.endswith('.java')]
cp = 'target/classes:' + open('target/cp.txt').read().strip()
out = set()
while True:
    todo = [s for s in srcs if s not in out]
    with open(tmp + '/srcs', 'w') as f:
        f.write('\n'.join(todo))
    r = subprocess.run(['javac', '-XDshould-stop.ifError=FLOW', '-nowarn', '-encoding', 'UTF-8',
                        '-Xmaxerrs', '100000', '-proc:none', '-d', tmp + '/out', '-cp', cp, '@' + tmp + '/srcs'],
                       capture_output=True, text=True)
    bad = set(m for m in re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M))
    if not bad:
        break
    notfirst = [b for b in bad if b not in first]
    if notfirst and '--all' in sys.argv:
        print('left out, not first-commit:', ' '.join(sorted(notfirst)))
        for line in r.stderr.splitlines():
            if any(line.startswith(n + ':') for n in notfirst) or line.startswith('  symbol'):
                print('   ', line)
    elif notfirst:
        print('errors outside the first commit:\n' + '\n'.join(sorted(notfirst)))
        print(r.stderr[:6000])
        sys.exit(1)
    out |= bad
    print(len(out), 'left out so far')
if '--all' in sys.argv:
    sys.exit(0)
lines = ''.join('                        <exclude>%s</exclude>\n' % p[len('src/main/java/'):]
                for p in sorted(out))
pom = open('pom.xml').read()
pom = re.sub(r'(<!-- First-commit files not yet brought into the build[^\n]*\n\s*<excludes>\n).*?(\s*</excludes>)',
             lambda m: m.group(1) + lines.rstrip('\n') + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print('left out:', len(out), 'of', len([s for s in srcs if s.startswith('src/main/java')]))
