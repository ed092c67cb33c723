#!/usr/bin/env python3
"""Developer aid for the staged build: compiles src/main/java + stubs + R with javac, leaves out
every first-commit file that has errors, repeats until the rest compiles, then writes that list
into the pom's <excludes> and, with what each file lacks, into the README's "Left out" list.
With --check it only reports new files (not of the first commit) that would be left out, and why.
Run `mvn -q generate-sources` once first (it unpacks the AARs)."""
import collections, os, re, subprocess, sys, tempfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
if not os.path.exists('target/cp.txt'):
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt'], check=True)
first_commit = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[-1]
first = set(subprocess.run(['git', 'ls-tree', '-r', '--name-only', first_commit], capture_output=True, text=True).stdout.split())
tmp = tempfile.mkdtemp()
subprocess.run(['bash', 'build/android.sh', 'target'], env=dict(os.environ, R_OUT=tmp + '/r'), check=True, stdout=subprocess.DEVNULL)
srcs = [os.path.join(d, f) for top in ('src/main/java', 'stubs', tmp + '/r')
        for d, _, fs in os.walk(top) for f in fs if f.endswith('.java')]
cp = 'target/classes:' + open('target/cp.txt').read().strip()
ERR = re.compile(r'^(\S+\.java):\d+: error: (.*)\n(?:.*\n){0,2}?\s*symbol:\s+(\w+)\s+(\S+)(?:\n\s*location: (\w+) (\S+))?', re.M)
out, why, bad_new = set(), collections.defaultdict(set), False
while True:
    with open(tmp + '/srcs', 'w') as f:
        f.write('\n'.join(s for s in srcs if s not in out))
    r = subprocess.run(['javac', '-XDshould-stop.ifError=FLOW', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '100000',
                        '-proc:none', '-d', tmp + '/out', '-cp', cp, '@' + tmp + '/srcs'], capture_output=True, text=True)
    bad = set(re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M))
    if not bad:
        break
    for m in ERR.finditer(r.stderr):
        kind, name = m.group(3), m.group(4)
        if m.group(6) and m.group(6).startswith('com.louxun.brokerNew.R.'):
            name = 'R.%s.%s' % (m.group(6).rsplit('.', 1)[1], name)
        elif kind != 'class':
            continue
        why[m.group(1)].add(name)
    new = sorted(b for b in bad if b not in first)
    if new:
        bad_new = True
        print('left out, not of the first commit:')
        for n in new:
            print('  %s: %s' % (n, ', '.join(sorted(why[n])) or 'uses files left out'))
    out |= bad
if '--check' in sys.argv or bad_new:
    sys.exit(1 if bad_new else 0)
rel = lambda p: p[len('src/main/java/'):]
pom = open('pom.xml').read()
pom = re.sub(r'(<!-- First-commit files not yet brought into the build[^\n]*\n\s*<excludes>\n).*?(\s*</excludes>)',
             lambda m: m.group(1) + ''.join('                        <exclude>%s</exclude>\n' % rel(p)
                                            for p in sorted(out)).rstrip('\n') + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
listing = ''.join('- `%s`: %s\n' % (rel(p), ('lacks ' + ', '.join(sorted(why[p]))) if why[p] else 'uses files left out')
                  for p in sorted(out))
readme = open('README.md').read()
readme = re.sub(r'(<!--LEFTOUT-->\n).*?(<!--/LEFTOUT-->)', lambda m: m.group(1) + listing + m.group(2), readme, flags=re.S)
open('README.md', 'w').write(readme)
print('left out:', len(out), 'of', len([s for s in srcs if s.startswith('src/main/java')]))
