Quote first
Quote "second"
